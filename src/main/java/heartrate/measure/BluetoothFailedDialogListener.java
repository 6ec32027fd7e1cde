package heartrate.measure;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter;

/** Bluetooth could not be switched on: without it there is nothing to measure, so either answer closes the screen. */
public final class BluetoothFailedDialogListener implements DatePickerListener.DeleteConfirmationListener {

    public final HeartRateMeasurePresenter presenter;

    public BluetoothFailedDialogListener(HeartRateMeasurePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        presenter.finishScreen();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
        presenter.finishScreen();
    }
}
