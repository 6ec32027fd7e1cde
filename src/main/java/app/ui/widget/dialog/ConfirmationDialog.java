// A dialog that asks to confirm: a title, a message, and confirm and cancel buttons whose taps go
// to its listener.
package app.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

import app.dialog.common.listener.DateSelectedListener;

public class ConfirmationDialog extends AlertDialog {

    public DateSelectedListener confirmationListener;

    public ConfirmationDialog(Context context, @StringRes int title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (confirmationListener != null) {
                confirmationListener.onConfirm(this);
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> {
            if (confirmationListener != null) {
                confirmationListener.onCancel(this);
            }
        });
    }
}
