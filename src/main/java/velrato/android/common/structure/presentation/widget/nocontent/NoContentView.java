// Placeholder shown where a list or page has nothing to show: an optional icon above a message.
package velrato.android.common.structure.presentation.widget.nocontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class NoContentView extends LinearLayout {

    private final ImageView iconView;
    private final TextView messageView;

    public NoContentView(Context context) {
        this(context, null);
    }

    public NoContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A null icon hides the image, leaving only the message. */
    public void setContent(@Nullable @DrawableRes Integer icon, @StringRes int message) {
        setContent(icon, getContext().getString(message));
    }

    /** The image and the message (as setContent). */
    public void setTitleAndImage(@DrawableRes int icon, @StringRes int message) {
        setContent(icon, message);
    }

    /** The image and the message (as setContent), under the name the metrics selector calls. */
    public void setImageAndText(@DrawableRes int icon, @StringRes int message) {
        setContent(icon, message);
    }

    /** Shows the content's image and message again (as reset). */
    public void refresh() {
        reset();
    }

    public void setContent(@Nullable @DrawableRes Integer icon, String message) {
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
        contentMessage = message;
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }

    /** The look under a search bar: the icon and message at the top instead of the middle. */
    public void applySearchStyle() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
    }

    /** The message set with {@link #setContent}, which {@link #reset()} shows again. */
    private CharSequence contentMessage;

    /** Shows another message (e.g. naming a search that found nothing) under the same icon. */
    public void setText(@StringRes int message) {
        messageView.setText(message);
    }

    public void setText(String message) {
        messageView.setText(message);
    }

    /** Shows the content's own message again. */
    public void reset() {
        if (contentMessage != null) {
            messageView.setText(contentMessage);
        }
    }
}
