/*
 * Handles the daily step target input dialog for the Go device settings. On confirm it parses the
 * typed text to an integer and stores it under the Go daily target preference key. It then
 * refreshes the presenter's steps text and button state and closes the dialog; cancel only cancels
 * the dialog.
 */
package app.android.main.presentation.screen.device.zallafen.go.settings.presenter;

import android.app.Dialog;

import app.settings.App;
import app.dialog.base.DatePickerListener;
import app.android.main.presentation.screen.widget.dialog.InputDialog;

public class GoDailyTargetListener implements DatePickerListener.DeleteConfirmationListener {

    public final GoDevicePresenter presenter;

    public GoDailyTargetListener(GoDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        InputDialog inputDialog = (InputDialog) dialog;
        String targetStr = inputDialog.getText();

        int target;
        try {
            // Empty, null, non-numeric or out-of-int-range text, e.g. "12a" or "99999999999",
            // throws NumberFormatException and saves 0, which fails the > 0 check in
            // updateButtons.
            target = Integer.parseInt(targetStr);
        } catch (NumberFormatException e) {
            target = 0;
        }

        // Stored before the refresh calls, so updateButtons, which reads this same key, sees the
        // new value.
        App.preferences.edit().putInt("device.neo_health_go.daily_target", target).apply();
        presenter.updateSteps();
        presenter.updateButtons();
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
