/*
 * Takes the height chosen in the height dialog and stores it on the Go presenter's model profile.
 * It then shows the height text and refreshes the button state before dismissing; cancel leaves
 * everything unchanged.
 */
package app.android.main.presentation.screen.device.zallafen.go.settings.presenter;

import android.app.Dialog;

import app.units.Height;
import app.dialog.base.DatePickerListener;
import app.android.common.ui.dialog.height.HeightDialog;

public class GoProfileListener implements DatePickerListener.DeleteConfirmationListener {

    public final GoDevicePresenter presenter;

    public GoProfileListener(GoDevicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        HeightDialog heightDialog = (HeightDialog) dialog;
        Height height = heightDialog.getHeight();
        presenter.model.userProfile.setHeight(height);
        // The displayed text is read from presenter.profile, not from model.userProfile set above.
        presenter.view.setTimeText(presenter.profile.getHeightText());
        presenter.updateButtons();
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.cancel();
    }
}
