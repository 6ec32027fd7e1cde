package velrato.android.virtuagym.structure.presentation.screen.club.finder.view.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The club finder's list with its header: dimmed while it lies at the bottom, clear at the top. */
public class PrideRelListCoordinatorLayout extends CoordinatorLayout {

    static final float DIMMED = 0.4f;

    public PrideRelListCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObjectAnimator getToBottomAnimator() {
        return ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), DIMMED);
    }

    public ObjectAnimator getToTopAnimator() {
        return ObjectAnimator.ofFloat(this, View.ALPHA, getAlpha(), 1f);
    }
}
