/*
 * Parses the input dialog text as the daily step target and publishes it on SyncHandler's static
 * targetChanges stream before dismissing; cancel emits nothing.
 */
package app.android.main.presentation.screen.device.zallafen.one.settings.presenter;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;
import app.android.main.presentation.screen.device.zallafen.event.SyncHandler;
import app.android.main.presentation.screen.widget.dialog.InputDialog;

public class NeoTargetListener implements DatePickerListener.DeleteConfirmationListener {

    public final ZallaFenOnePresenter presenter;

    public NeoTargetListener(ZallaFenOnePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        InputDialog inputDialog = (InputDialog) dialog;
        String targetStr = inputDialog.getText();
        int target;

        try {
            // Empty, null, non-numeric or out-of-int-range text, e.g. "ten" or "99999999999",
            // throws NumberFormatException, so 0 is emitted instead of an error.
            target = Integer.parseInt(targetStr);
        } catch (NumberFormatException e) {
            target = 0;
        }

        Integer integer = target;
        SyncHandler.targetChanges.onNext(integer);
        dialog.dismiss();

    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
