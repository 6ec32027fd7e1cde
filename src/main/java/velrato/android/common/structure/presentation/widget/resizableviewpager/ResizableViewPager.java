package velrato.android.common.structure.presentation.widget.resizableviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A view pager whose height follows its shown page: wrapped in content, it is as tall as the page
 * it shows (a plain ViewPager would take all the room it is given), and it resizes when another
 * page is selected.
 */
public class ResizableViewPager extends ViewPager {

    public ResizableViewPager(Context context) {
        this(context, null);
    }

    public ResizableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    /** The pages are added in their order, so the shown page's view is the child at its index. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            View page = getChildAt(Math.min(getCurrentItem(), getChildCount() - 1));
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
