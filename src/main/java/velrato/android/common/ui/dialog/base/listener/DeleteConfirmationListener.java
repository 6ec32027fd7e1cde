package velrato.android.common.ui.dialog.base.listener;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;

/**
 * Answers the confirm (positive) and cancel (negative) buttons of a dialog; each receives the
 * dialog that was clicked. Screens implement either pair of names: the positive/negative
 * methods are the confirm/cancel ones, and unimplemented buttons just close the dialog.
 */
public interface DeleteConfirmationListener extends DatePickerListener.DeleteConfirmationListener {

    default void onPositiveClick(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    default void onNegativeClick(Dialog dialog) {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    default void onConfirm(Dialog dialog) {
        onPositiveClick(dialog);
    }

    @Override
    default void onCancel(Dialog dialog) {
        onNegativeClick(dialog);
    }
}
