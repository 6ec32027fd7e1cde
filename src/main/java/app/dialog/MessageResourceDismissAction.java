/*
 * Stateless dismiss action for resource-based message dialogs, shared through INSTANCE. It closes
 * the dialog, which must be non-null.
 */
package app.dialog;

import android.app.Dialog;

import app.dialog.base.SimpleDialog;

public final class MessageResourceDismissAction implements SimpleDialog.DismissAction {
    public static final MessageResourceDismissAction INSTANCE = new MessageResourceDismissAction();

    @Override
    public final void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
