package app.dialog.base.listener;

import android.app.Dialog;

import app.dialog.base.SimpleDialog;

/**
 * Answers a simple dialog's button: the dialog asks to be dismissed.
 */
public interface DialogListener extends SimpleDialog.DismissAction {

    void onDismissRequested(Dialog dialog);

    @Override
    default void onDismiss(Dialog dialog) {
        onDismissRequested(dialog);
    }
}
