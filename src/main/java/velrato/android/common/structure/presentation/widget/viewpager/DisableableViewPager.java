package velrato.android.common.structure.presentation.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager of the carousel (its layout names it); the carousel turns its pages from code
 * (auto-scroll) as well as by swipe. No caller turns swiping off, so it adds nothing to ViewPager.
 */
public class DisableableViewPager extends ViewPager {

    public DisableableViewPager(Context context) {
        super(context);
    }

    public DisableableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
