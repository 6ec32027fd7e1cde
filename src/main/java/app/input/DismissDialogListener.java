/*
 * Shared stateless DialogListener that closes any dialog requesting dismissal; INSTANCE is reused
 * by callers.
 */
package app.input;

import android.app.Dialog;

import app.dialog.base.listener.DialogListener;

public final class DismissDialogListener implements DialogListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onDismissRequested(Dialog dialog) {
        dialog.dismiss();
    }
}
