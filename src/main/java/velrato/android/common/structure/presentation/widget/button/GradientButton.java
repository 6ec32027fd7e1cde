/*
 * Builds the button's background as a two-colour gradient from left to right, with the shared
 * rounded-button corner radius. The constructor hands the styled attributes to the styler and then
 * draws once. setGradient stores new colours and rebuilds the whole drawable.
 */
package velrato.android.common.structure.presentation.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.res.color.DimenRes;
import app.ui.extensions.ViewUtils;
import app.widget.button.GradientButtonStyler;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A button with rounded corners whose background runs from its left gradient colour to its right
 * one (attributes left_gradient and right_gradient).
 */
public class GradientButton extends AppCompatButton {

    public int leftGradientColor;
    public int rightGradientColor;

    public GradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The styler runs before applyGradient, so any colour it stores is already in the first
        // background.
        ViewUtils.withStyledAttributes(attrs, context, R.styleable.GradientButton, new GradientButtonStyler(this));
        applyGradient();
    }

    public void setGradient(int leftColor, int rightColor) {
        leftGradientColor = leftColor;
        rightGradientColor = rightColor;
        applyGradient();
    }

    private void applyGradient() {
        // A new drawable on every call replaces the old background. The array order puts
        // leftGradientColor at the left edge.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{leftGradientColor, rightGradientColor});
        // getDimension returns pixels for the current screen density.
        background.setCornerRadius(getResources().getDimension(DimenRes.rounded_button_corner_radius));
        setBackground(background);
    }
}
