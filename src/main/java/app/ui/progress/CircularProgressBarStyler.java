/*
 * Kotlin extension-style function object that copies styled attributes from a TypedArray onto a
 * CircularProgressBar. It sets stroke width and percentage, animation duration, text and
 * rounded-corner flags, and progress and text colors. It also turns an initial progress value into
 * a sweep angle. Each attribute falls back to the default given in its lookup when absent.
 */
package app.ui.progress;

import android.content.res.TypedArray;

import velrato.android.common.structure.presentation.widget.circularprogressbar.CircularProgressBar;

import app.res.color.StyleableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CircularProgressBarStyler extends Lambda<Unit> implements Function1<TypedArray, Unit> {
    public final CircularProgressBar bar;

    @Override
    public Unit invoke(TypedArray typedArray) {
        // The receiver is the TypedArray the lambda runs on as an extension, and the caller keeps
        // ownership of it.
        Intrinsics.checkParameterIsNotNull(typedArray, "$receiver");
        this.bar.strokeWidth = typedArray.getDimension(StyleableRes.CircularProgressBar_stroke_width, 20.0f);
        this.bar.strokeWidthPercentage = typedArray.getFloat(StyleableRes.CircularProgressBar_stroke_width_percentage, 0.0f);
        // Duration goes through the setter rather than the field, unlike the other attributes, so
        // any logic in that setter runs.
        this.bar.setAnimationDuration(typedArray.getInt(StyleableRes.CircularProgressBar_animation_duration, 400));
        this.bar.showText = typedArray.getBoolean(StyleableRes.CircularProgressBar_show_text, false);
        this.bar.showRoundedCorners = typedArray.getBoolean(StyleableRes.CircularProgressBar_show_rounded_corners, false);
        // A default of -1 is 0xFFFFFFFF, so both colors fall back to opaque white.
        this.bar.progressColor = typedArray.getColor(StyleableRes.CircularProgressBar_progress_color, -1);
        this.bar.textColor = typedArray.getColor(StyleableRes.CircularProgressBar_text_color, -1);
        // The progress is converted to an angle: for example, if maxAngle is 360 and maxProgress
        // is 100, a styled progress of 25 gives 360 / 100 * 25 = 90.
        float f = typedArray.getFloat(StyleableRes.CircularProgressBar_progress, 0.0f);
        CircularProgressBar circularProgressBar = this.bar;
        // Scale the styled progress value onto the bar's range.
        circularProgressBar.progressAngle = circularProgressBar.maxAngle / circularProgressBar.maxProgress * f;
        return Unit.INSTANCE;
    }

    public CircularProgressBarStyler(CircularProgressBar circularProgressBar) {
        super(1);
        this.bar = circularProgressBar;
    }
}
