package app.dialog;

import android.content.Context;
import android.widget.TextView;

import app.dialog.base.ButtonDialog;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A question with an optional title, a confirm and a cancel button. The buttons are answered by
 * the first that is set of: buttonListener, listener, deleteConfirmationListener, callbacks (the
 * factory's default, which only dismisses or cancels).
 */
public class ConfirmDialog extends ButtonDialog {
    public final String message;
    public DeleteConfirmationListener deleteConfirmationListener;
    public DeleteConfirmationListener callbacks;

    public ConfirmDialog(Context context, String message) {
        super(context);
        this.title = null;
        this.message = message;
    }

    public ConfirmDialog(Context context, int titleRes, String message) {
        this(context, Integer.valueOf(titleRes), message, 0);
    }

    public ConfirmDialog(Context context, int titleRes, int messageRes) {
        this(context, Integer.valueOf(titleRes), context.getString(messageRes), 0);
    }

    /** positiveTextRes names the confirm button's text; 0 keeps the default text. */
    public ConfirmDialog(Context context, Integer titleRes, int messageRes, int positiveTextRes) {
        this(context, titleRes, context.getString(messageRes), positiveTextRes);
    }

    /** positiveTextRes names the confirm button's text; 0 keeps the default text. */
    public ConfirmDialog(Context context, Integer titleRes, String message, int positiveTextRes) {
        super(context);
        this.title = titleRes == null ? null : context.getString(titleRes);
        this.message = message;
        if (positiveTextRes != 0) {
            this.positiveButtonText = context.getString(positiveTextRes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public DeleteConfirmationListener getConfirmationListener() {
        if (listener != null) {
            return listener;
        }
        if (deleteConfirmationListener != null) {
            return deleteConfirmationListener;
        }
        return callbacks;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        TextView messageView = findViewById(R.id.message);
        messageView.setText(message);
    }
}
