// Listener of a dialog's two buttons, under the names the value dialogs' callers use.
package app.core.common.ui.dialog.listener.button;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;

/**
 * The positive and negative button of a dialog. The value dialogs (SingleUnitView) report their
 * buttons as confirm and cancel, which this listener takes as positive and negative.
 */
public interface DialogButtonListener extends DatePickerListener.DeleteConfirmationListener {

    void onPositiveClick(Dialog dialog);

    void onNegativeClick(Dialog dialog);

    @Override
    default void onConfirm(Dialog dialog) {
        onPositiveClick(dialog);
    }

    @Override
    default void onCancel(Dialog dialog) {
        onNegativeClick(dialog);
    }
}
