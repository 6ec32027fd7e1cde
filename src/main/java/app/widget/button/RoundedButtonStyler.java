/*
 * Kotlin one-argument function object that reads outline, branding, outlined background color and
 * corner radius from a styled-attribute array into the rounded button it holds, returning Unit.
 */
package app.widget.button;

import android.content.res.TypedArray;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRoundedButton;

import org.jetbrains.annotations.NotNull;

import app.res.color.DimenRes;
import app.res.color.StyleableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoundedButtonStyler extends Lambda<Unit> implements Function1<TypedArray, Unit> {
    public final BrandAwareRoundedButton button;

    public RoundedButtonStyler(BrandAwareRoundedButton brandAwareRoundedButton) {
        super(1);
        this.button = brandAwareRoundedButton;
    }

    @Override
    public Unit invoke(TypedArray typedArray) {
        applyAttributes(typedArray);
        return Unit.INSTANCE;
    }

    // Copies the styled attributes onto the button.
    private void applyAttributes(@NotNull TypedArray array) {
        // Throws if the array is null, before any field of the button is written.
        Intrinsics.checkParameterIsNotNull(array, "$receiver");
        // Unset attributes fall back to: not outlined, branding on, background color 0.
        button.isOutlined = array.getBoolean(StyleableRes.BrandAwareRoundedButton_is_outlined, false);
        button.useBranding = array.getBoolean(StyleableRes.BrandAwareRoundedButton_use_branding, true);
        button.outlinedBackgroundColor = array.getColor(StyleableRes.BrandAwareRoundedButton_outlined_background_color, 0);
        // With no corner radius attribute the rounded_button_corner_radius dimension is used; the
        // float is truncated, so 12.7 pixels becomes 12.
        button.cornerRadius = (int) array.getDimension(StyleableRes.BrandAwareRoundedButton_buttonCornerRadius, button.getResources().getDimension(DimenRes.rounded_button_corner_radius));
    }
}
