package velrato.android.common.structure.presentation.widget.swiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.android.common.structure.presentation.widget.BrandColor;

/**
 * A pull-to-refresh layout whose spinner is drawn in the brand colour.
 */
public class BrandAwareSwipeRefreshLayout extends SwipeRefreshLayout {

    public BrandAwareSwipeRefreshLayout(Context context) {
        super(context);
        applyBrandColor();
    }

    public BrandAwareSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBrandColor();
    }

    /**
     * Draws the refresh spinner in the current brand colour (again after the club changed).
     */
    public void applyBrandColor() {
        if (!isInEditMode()) {
            setColorSchemeColors(BrandColor.get(getContext()));
        }
    }
}
