// A dialog that only informs: a title and a message, closed by the code that opened it.
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.StringRes;

public class InfoDialog extends AlertDialog {

    public InfoDialog(Context context, @StringRes int title, @StringRes int message) {
        super(context);
        setTitle(title);
        setMessage(context.getString(message));
        setCancelable(false);
    }
}
