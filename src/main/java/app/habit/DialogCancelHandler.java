/*
 * Dialog listener that cancels whatever dialog it receives; its shared instance is passed to the
 * habit goal dialog.
 */
package app.habit;

import android.app.Dialog;

import app.ui.dialog.DialogListener;

public final class DialogCancelHandler implements DialogListener {
    public static final DialogCancelHandler instance = new DialogCancelHandler();

    @Override
    public final void cancelDialog(Dialog dialog) {
        dialog.cancel();
    }
}
