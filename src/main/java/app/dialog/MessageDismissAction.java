/*
 * Stateless dismiss action shared through INSTANCE. onDismiss closes the dialog, which must be
 * non-null.
 */
package app.dialog;

import android.app.Dialog;

import app.dialog.base.SimpleDialog;

public final class MessageDismissAction implements SimpleDialog.DismissAction {
    public static final MessageDismissAction INSTANCE = new MessageDismissAction();

    @Override
    public final void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
