/*
 * Click handler that passes a tap on the weight-unit row to the activity's static
 * showWeightUnitDialog, using the activity given at construction.
 */
package account.settings.listeners;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

public final class WeightUnitClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity.showWeightUnitDialog(this.activity);
    }

    public WeightUnitClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
