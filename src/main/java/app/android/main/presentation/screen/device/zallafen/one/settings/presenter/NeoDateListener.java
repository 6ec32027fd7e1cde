/*
 * Publishes the date picked in the date picker dialog on SyncHandler's static birthdayChanges
 * stream, then dismisses the dialog. It updates nothing directly, leaving any change to
 * subscribers of that stream; cancel emits nothing.
 */
package app.android.main.presentation.screen.device.zallafen.one.settings.presenter;

import android.app.Dialog;

import java.util.Calendar;

import app.dialog.base.DatePickerListener;
import app.dialog.date.DatePickerDialog;
import app.android.main.presentation.screen.device.zallafen.event.SyncHandler;

public class NeoDateListener implements DatePickerListener.DeleteConfirmationListener {

    public final ZallaFenOnePresenter presenter;

    public NeoDateListener(ZallaFenOnePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        DatePickerDialog datePicker = (DatePickerDialog) dialog;
        Calendar date = datePicker.getDate();
        SyncHandler.birthdayChanges.onNext(date);
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
