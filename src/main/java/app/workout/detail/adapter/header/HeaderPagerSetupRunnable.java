/*
 * Attaches the header holder's tabAdapter to its view pager and links the page indicator to that
 * pager. It runs from the header holder's view queue after a bind. It reads tabAdapter and
 * primaryColor from the holder when it runs, so both must be set by then; a null in either throws
 * UninitializedPropertyAccessException. The pager and indicator are looked up again by ID for each
 * step, always from the same holder view.
 */
package app.workout.detail.adapter.header;

import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

import velrato.android.common.structure.presentation.widget.resizableviewpager.ResizableViewPager;

import app.res.ids.ViewIds;
import app.pager.TitledPagerAdapter;
import velrato.android.common.structure.domain.branding.PrimaryColor;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderPagerSetupRunnable implements Runnable {
    /**
     * The holder whose itemView, tabAdapter and primaryColor are read when run executes, not when
     * the runnable is created.
     */
    public final HeaderAdapterDelegate.HeaderViewHolder holder;

    @Override
    public final void run() {
        View view = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ResizableViewPager resizableViewPager = (ResizableViewPager) view.findViewById(ViewIds.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(resizableViewPager, "itemView.view_pager");
        // Turning off state saving means the pager's instance state is neither saved nor restored
        // with the view hierarchy.
        resizableViewPager.setSaveEnabled(false);
        View view2 = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        ResizableViewPager resizableViewPager2 = (ResizableViewPager) view2.findViewById(ViewIds.view_pager);
        Intrinsics.checkExpressionValueIsNotNull(resizableViewPager2, "itemView.view_pager");
        TitledPagerAdapter titledPagerAdapter = this.holder.tabAdapter;
        if (titledPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabAdapter");
            throw null;
        }
        // The adapter is set before the indicator is linked, because
        // CirclePageIndicator.setViewPager throws if the pager has no adapter.
        resizableViewPager2.setAdapter(titledPagerAdapter);
        View view3 = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view3.findViewById(ViewIds.indicator);
        Intrinsics.checkExpressionValueIsNotNull(circlePageIndicator, "itemView.indicator");
        PrimaryColor primaryColor = this.holder.primaryColor;
        if (primaryColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
            throw null;
        }
        // Fill and stroke both use the brand colour, so selected and unselected dots share one
        // hue.
        circlePageIndicator.setFillColor(primaryColor.getColor());
        View view4 = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
        CirclePageIndicator circlePageIndicator2 = (CirclePageIndicator) view4.findViewById(ViewIds.indicator);
        Intrinsics.checkExpressionValueIsNotNull(circlePageIndicator2, "itemView.indicator");
        PrimaryColor primaryColor2 = this.holder.primaryColor;
        if (primaryColor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("primaryColor");
            throw null;
        }
        circlePageIndicator2.setStrokeColor(primaryColor2.getColor());
        View view5 = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
        ((CirclePageIndicator) view5.findViewById(ViewIds.indicator)).setViewPager((ResizableViewPager) this.holder.itemView.findViewById(ViewIds.view_pager));
        View view6 = this.holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
        ((CirclePageIndicator) view6.findViewById(ViewIds.indicator)).setCurrentItem(0);
    }

    public HeaderPagerSetupRunnable(HeaderAdapterDelegate.HeaderViewHolder headerViewHolder) {
        this.holder = headerViewHolder;
    }
}
