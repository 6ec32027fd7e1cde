package velrato.android.virtuagym.structure.presentation.screen.club.finder.view.fab;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The club finder's button corner: it rises above a footer that slides up and bounces in when the list is back. */
public class PrideRelFabContainer extends FrameLayout {

    public PrideRelFabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the buttons up by offset pixels (the height of the footer below them). */
    public ObjectAnimator getToOffsetAnimator(int offset) {
        return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), -offset);
    }

    /** Moves the buttons back to where the layout put them. */
    public ObjectAnimator getToOriginal() {
        return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), 0f);
    }

    /** Grows the buttons from nothing to their size. */
    public ValueAnimator getScaleUpAnimator() {
        return ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
    }
}
