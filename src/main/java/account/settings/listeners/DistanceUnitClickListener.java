/*
 * Click handler that passes a tap on the distance-unit row to the activity's static
 * showDistanceUnitDialog, using the activity given at construction.
 */
package account.settings.listeners;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

public final class DistanceUnitClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity.showDistanceUnitDialog(this.activity);
    }

    public DistanceUnitClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
