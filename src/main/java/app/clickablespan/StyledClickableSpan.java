/*
 * A ClickableSpan that runs a supplied Kotlin action when its text is tapped, and restyles that
 * text from a ClickableText.TextStyle chosen at construction.
 */
package app.clickablespan;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StyledClickableSpan extends ClickableSpan {
    public final Function0<Unit> action;
    public final ClickableText.TextStyle style;

    public StyledClickableSpan(Function0<Unit> function0, ClickableText.TextStyle textStyle) {
        this.action = function0;
        this.style = textStyle;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "widget");
        this.action.invoke();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkParameterIsNotNull(textPaint, "ds");
        super.updateDrawState(textPaint);
        // The branch depends on each constant's position in the enum, so reordering TextStyle
        // changes the styling. The first constant underlines the text in the default typeface. The
        // second removes the underline, makes the text bold and sets a fixed colour parsed from a
        // hex string. Any other constant keeps only the link styling applied by super.
        int ordinal = this.style.ordinal();
        if (ordinal == 0) {
            textPaint.setUnderlineText(true);
            textPaint.setTypeface(Typeface.DEFAULT);
        } else if (ordinal == 1) {
            textPaint.setUnderlineText(false);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setColor(Color.parseColor("#B3FFFFFF"));
        }
    }
}
