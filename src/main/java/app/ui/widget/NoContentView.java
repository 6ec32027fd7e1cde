// Placeholder shown instead of a list that has nothing to show: an icon above a message.
package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class NoContentView extends LinearLayout {

    private final ImageView icon;
    private final TextView message;

    /**
     * Builds its two children in code, with no layout file; attrs go only to the superclass.
     * Adding the icon before the message is what places the icon above it in the vertical, centred
     * column.
     */
    public NoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        message = new TextView(context);
        // Centres each line of a message that wraps onto several lines.
        message.setGravity(Gravity.CENTER);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyState(@DrawableRes int iconRes, @StringRes int messageRes) {
        icon.setImageResource(iconRes);
        message.setText(messageRes);
    }

    /**
     * Same as setEmptyState, but the message is a literal string rather than a resource.
     */
    public void setContent(@DrawableRes int iconRes, String text) {
        icon.setImageResource(iconRes);
        message.setText(text);
    }

    public void setIconAndText(@DrawableRes int iconRes, @StringRes int messageRes) {
        setEmptyState(iconRes, messageRes);
    }

    /** Shows the given text, or the text of messageRes when there is none. */
    public void setNoContentText(String text, @StringRes int messageRes) {
        // Only null falls back to the resource: an empty string is shown as an empty message. The
        // icon is left as it was.
        if (text != null) {
            message.setText(text);
        } else {
            message.setText(messageRes);
        }
    }

    /**
     * Changes only the message; the icon keeps whatever was set before.
     */
    public void setText(@StringRes int messageRes) {
        message.setText(messageRes);
    }

    /**
     * Returns the text currently shown, whichever setter wrote it.
     */
    public CharSequence getText() {
        return message.getText();
    }
}
