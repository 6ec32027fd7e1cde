/*
 * Kotlin one-argument function object that, when invoked with a styled-attribute array, writes the
 * left and right gradient colors into the button it was built with and returns Unit.
 */
package app.widget.button;

import android.content.res.TypedArray;

import velrato.android.common.structure.presentation.widget.button.GradientButton;

import org.jetbrains.annotations.NotNull;

import app.res.color.StyleableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GradientButtonStyler extends Lambda<Unit> implements Function1<TypedArray, Unit> {
    public final GradientButton button;

    public GradientButtonStyler(GradientButton gradientButton) {
        // Declares an arity of one, matching Function1.
        super(1);
        this.button = gradientButton;
    }

    @Override
    public Unit invoke(TypedArray typedArray) {
        applyAttributes(typedArray);
        return Unit.INSTANCE;
    }

    // Copies the gradient colors from the styled attributes onto the button.
    private void applyAttributes(@NotNull TypedArray array) {
        Intrinsics.checkParameterIsNotNull(array, "$receiver");
        // An attribute left unset yields 0, a fully transparent color; the right color follows the
        // same rule.
        this.button.leftGradientColor = array.getColor(StyleableRes.GradientButton_left_gradient, 0);
        this.button.rightGradientColor = array.getColor(StyleableRes.GradientButton_right_gradient, 0);
    }
}
