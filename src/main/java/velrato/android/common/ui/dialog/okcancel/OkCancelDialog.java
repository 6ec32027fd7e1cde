package velrato.android.common.ui.dialog.okcancel;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;

/**
 * The ok/cancel answers of a confirm dialog, named by their buttons.
 */
public final class OkCancelDialog {

    private OkCancelDialog() {
    }

    /** Answers a confirm dialog's ok (positive) and cancel (negative) buttons. */
    public interface DeleteConfirmationListener extends DatePickerListener.DeleteConfirmationListener {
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
}
