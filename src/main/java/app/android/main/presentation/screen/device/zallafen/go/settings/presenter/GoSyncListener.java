/*
 * Confirm handler that passes the presenter profile's getMaxHeartRate() value to the view's
 * setDailyTarget and dismisses the dialog. Nothing is saved to the model or preferences, and
 * cancel just cancels.
 */
package app.android.main.presentation.screen.device.zallafen.go.settings.presenter;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;

public class GoSyncListener implements DatePickerListener.DeleteConfirmationListener {

    public final GoDevicePresenter presenter;

    public GoSyncListener(GoDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        presenter.view.setDailyTarget(presenter.profile.getMaxHeartRate());
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
