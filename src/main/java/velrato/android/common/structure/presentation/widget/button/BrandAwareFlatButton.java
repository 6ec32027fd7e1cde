package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A flat (text) button, such as a dialog's action, whose text is drawn in the brand colour.
 */
public class BrandAwareFlatButton extends MaterialButton {

    public BrandAwareFlatButton(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareFlatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareFlatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }
    /**
     * Draws the text in the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setTextColor(BrandColor.get(getContext()));
            setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
        }
    }
}
