package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.google.android.material.button.MaterialButton;

import app.ui.extensions.ViewUtils;
import app.widget.button.RoundedButtonStyler;
import velrato.android.common.structure.presentation.widget.BrandColor;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A rounded button filled with the brand colour (or outlined in it); faded while disabled.
 */
public class BrandAwareRoundedButton extends MaterialButton {

    /** Drawn as an outline in the brand colour instead of filled. */
    public boolean isOutlined;
    /** Takes the brand colour; otherwise it keeps the colours of its style. */
    public boolean useBranding = true;
    /** The fill behind an outlined button. */
    public int outlinedBackgroundColor = Color.TRANSPARENT;
    public int cornerRadius;

    public BrandAwareRoundedButton(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareRoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.withStyledAttributes(attrs, context, R.styleable.BrandAwareRoundedButton, new RoundedButtonStyler(this));
        applyBrandColor();
    }

    public BrandAwareRoundedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.withStyledAttributes(attrs, context, R.styleable.BrandAwareRoundedButton, new RoundedButtonStyler(this));
        applyBrandColor();
    }

    /** Draws the button in the current brand colour (again after the club changed). */
    public void applyBrandColor() {
        if (!isInEditMode() && useBranding) {
            applyColor(BrandColor.get(getContext()));
        }
    }

    /** Enables the button and draws it in the given colour. */
    public void setEnabled(@ColorInt int color) {
        setEnabled(true);
        setAlpha(1f);
        applyColor(color);
    }

    private void applyColor(@ColorInt int color) {
        if (isOutlined) {
            setBackgroundTintList(ColorStateList.valueOf(outlinedBackgroundColor));
            setStrokeColor(ColorStateList.valueOf(color));
            setTextColor(color);
        } else {
            setBackgroundTintList(ColorStateList.valueOf(color));
            setTextColor(Color.WHITE);
        }
        if (cornerRadius > 0) {
            setCornerRadius(cornerRadius);
        }
    }
}
