/*
 * Keeps a footer out of sight by moving it down by its own height whenever its size changes while
 * it is not shown, so a resize cannot pull it into view. Each slide animator sets the shown flag
 * as soon as it is created, before it runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.finder.view.footer;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A footer of the club finder: it waits below the screen's bottom edge until it slides up. */
public class PrideRelFooterContainer extends FrameLayout {

    private boolean shown;

    public PrideRelFooterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (!shown) {
            setTranslationY(height);
        }
    }

    /**
     * Overrides View.isShown, so it returns the slide flag and not the visibility.
     */
    public boolean isShown() {
        return shown;
    }

    public ObjectAnimator getSlideUpAnimator() {
        shown = true;
        return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), 0f);
    }

    public ObjectAnimator getSlideDownAnimator() {
        shown = false;
        return ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getTranslationY(), getMeasuredHeight());
    }
}
