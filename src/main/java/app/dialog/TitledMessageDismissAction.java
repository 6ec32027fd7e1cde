/*
 * Stateless dismiss action for titled message dialogs, shared through INSTANCE. It closes the
 * dialog, which must be non-null.
 */
package app.dialog;

import android.app.Dialog;

import app.dialog.base.SimpleDialog;

public final class TitledMessageDismissAction implements SimpleDialog.DismissAction {
    public static final TitledMessageDismissAction INSTANCE = new TitledMessageDismissAction();

    @Override
    public final void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
