package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A raised button filled with the brand colour; greyed out while disabled.
 */
public class BrandAwareRaisedButton extends MaterialButton {

    public BrandAwareRaisedButton(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareRaisedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    public BrandAwareRaisedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBrandColor();
    }

    /** Makes the button clickable again and fills it with the brand colour. */
    public void enable() {
        setEnabled(true);
        applyBrandColor();
    }

    /** Makes the button unclickable and greys it out. */
    public void disable() {
        setEnabled(false);
        applyBrandColor();
    }

    /**
     * Fills the button with the current brand colour, or grey while disabled.
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setBackgroundTintList(ColorStateList.valueOf(isEnabled() ? BrandColor.get(getContext()) : Color.LTGRAY));
            setTextColor(Color.WHITE);
        }
    }
}
