/*
 * Callbacks for resource-based confirm dialogs. Cancel uses Dialog.cancel, which fires any cancel
 * listener, confirm only dismisses, and a null dialog is ignored.
 */
package app.dialog;

import android.app.Dialog;

import app.dialog.base.DatePickerListener;

public final class ResourceDialogCallbacks implements DatePickerListener.DeleteConfirmationListener {
    @Override
    public void onCancel(Dialog dialog) {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onConfirm(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
