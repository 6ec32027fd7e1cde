/*
 * Publishes the text typed in the input dialog, unchanged, on SyncHandler's static nameChanges
 * stream and dismisses the dialog. No check is made here; ZallaFenOnePresenter.saveName applies
 * the non-empty and 10-character rules to a name.
 */
package app.android.main.presentation.screen.device.zallafen.one.settings.presenter;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;
import app.android.main.presentation.screen.device.zallafen.event.SyncHandler;
import app.android.main.presentation.screen.widget.dialog.InputDialog;

public class NeoNameListener implements DatePickerListener.DeleteConfirmationListener {

    public final ZallaFenOnePresenter presenter;

    public NeoNameListener(ZallaFenOnePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        InputDialog inputDialog = (InputDialog) dialog;
        String name = inputDialog.getText();
        SyncHandler.nameChanges.onNext(name);
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
