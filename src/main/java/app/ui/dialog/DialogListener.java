// Listener that closes a dialog when one of its buttons is pressed.
package app.ui.dialog;

import android.app.Dialog;

/** Answers a dialog's closing button (the habit goal dialog's): it closes the dialog. */
public interface DialogListener {
    void cancelDialog(Dialog dialog);
}
