/*
 * Click handler that passes a tap on the birthday row to the settings activity's static
 * showBirthdayDialog, using the activity it was built with.
 */
package account.settings.listeners;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

public final class BirthdayClickListener implements View.OnClickListener {
    public final AccountSettingsActivity activity;

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity.showBirthdayDialog(this.activity);
    }

    public BirthdayClickListener(AccountSettingsActivity activity) {
        this.activity = activity;
    }
}
