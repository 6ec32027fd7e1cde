/*
 * Publishes the height chosen in the height dialog on SyncHandler's static heightChanges stream
 * and dismisses the dialog. Storing the height and refreshing the screen are left to subscribers
 * of that stream, and cancel emits nothing.
 */
package app.android.main.presentation.screen.device.zallafen.one.settings.presenter;

import android.app.Dialog;

import app.units.Height;
import app.dialog.base.DatePickerListener;
import app.android.common.ui.dialog.height.HeightDialog;
import app.android.main.presentation.screen.device.zallafen.event.SyncHandler;

public class NeoProfileListener implements DatePickerListener.DeleteConfirmationListener {

    public final ZallaFenOnePresenter presenter;

    public NeoProfileListener(ZallaFenOnePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        HeightDialog heightDialog = (HeightDialog) dialog;
        Height height = heightDialog.getHeight();
        SyncHandler.heightChanges.onNext(height);
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
