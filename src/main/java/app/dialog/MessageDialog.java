package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.dialog.base.SimpleDialog;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A message with an optional title and an OK button. Title and message are given either as text or
 * as string resources; a null title hides the title line.
 */
public class MessageDialog extends SimpleDialog {
    public final String title;
    public final String message;

    public MessageDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
    }

    public MessageDialog(Context context, Integer titleRes, int messageRes) {
        this(context, titleRes == null ? null : context.getString(titleRes), context.getString(messageRes));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public void setupViews() {
        TextView titleView = findViewById(R.id.title);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView messageView = findViewById(R.id.message);
        messageView.setText(message);
    }
}
