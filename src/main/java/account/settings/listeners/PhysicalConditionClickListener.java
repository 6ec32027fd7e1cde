/*
 * Click handler that passes a tap on the physical-condition row to the activity's static
 * showPhysicalConditionDialog, using the activity given at construction.
 */
package account.settings.listeners;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

public final class PhysicalConditionClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity.showPhysicalConditionDialog(this.activity);
    }

    public PhysicalConditionClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
