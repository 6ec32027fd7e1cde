/*
 * Builds a vertical, horizontally centred stack of three child views created in code: an icon, a
 * value text and a label text, each sized to wrap its content and added in that order. When
 * inflated from XML, the label and icon can come from attributes. The value is set only through
 * the setters, which write straight into the child views, and the getters read the current text
 * back from them.
 */
package velrato.android.virtuagym.structure.presentation.widget.labeledimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A header figure: an icon above a value and its label (a challenge's participants, end date and
 * goal; a workout's level, duration and calories).
 */
public class LabeledImageView extends LinearLayout {

    private final ImageView iconView;
    private final TextView valueView;
    private final TextView labelView;

    /**
     * Passes a null attribute set, so no XML attributes are read and the icon, value and label
     * stay unset until the setters fill them.
     */
    public LabeledImageView(Context context) {
        this(context, null);
    }

    public LabeledImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        valueView = new TextView(context);
        labelView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        labelView.setGravity(Gravity.CENTER);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            android.content.res.TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.LabeledImageView);
            labelView.setText(values.getString(R.styleable.LabeledImageView_labeledLabel));
            // The icon is set only when the attribute is present, so an absent attribute leaves
            // the image view without an image instead of passing the fallback 0 on.
            if (values.hasValue(R.styleable.LabeledImageView_labeledIcon)) {
                iconView.setImageResource(values.getResourceId(R.styleable.LabeledImageView_labeledIcon, 0));
            }
            values.recycle();
        }
    }

    public void setIcon(@DrawableRes int icon) {
        iconView.setImageResource(icon);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * The TextView resolves this resource id itself, while the String overload shows its text
     * exactly as given.
     */
    public void setValue(@StringRes int value) {
        valueView.setText(value);
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public CharSequence getValue() {
        return valueView.getText();
    }

    public CharSequence getLabel() {
        return labelView.getText();
    }
}
