/*
 * Applies the date chosen in the date picker dialog as the birthday on the Go presenter's model
 * user profile, then refreshes the date text and the button state before dismissing; cancelling
 * leaves the profile unchanged.
 */
package app.android.main.presentation.screen.device.zallafen.go.settings.presenter;

import android.app.Dialog;

import java.util.Calendar;

import app.dialog.base.DatePickerListener;
import app.dialog.date.DatePickerDialog;

public class GoDateListener implements DatePickerListener.DeleteConfirmationListener {

    public final GoDevicePresenter presenter;

    public GoDateListener(GoDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        DatePickerDialog datePicker = (DatePickerDialog) dialog;
        Calendar date = datePicker.getDate();
        // The profile is updated first because updateDate and updateButtons both read
        // model.userProfile.
        presenter.model.userProfile.setBirthday(date);
        presenter.updateDate();
        presenter.updateButtons();
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
