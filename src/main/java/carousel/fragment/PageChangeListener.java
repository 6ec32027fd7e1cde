package carousel.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the carousel's currentPosition equal to the left-hand page of each scroll and hides every
 * background image but that one, leaving the transformer to fade the next. On each page selection
 * it cancels the pending auto-scroll timer and arms a new one.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CarouselFragment carousel;

    public void onPageScrollStateChanged(int i) {
    }

    public PageChangeListener(CarouselFragment carousel) {
        this.carousel = carousel;
    }

    @Override 
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.carousel.currentPosition = position;
        int size = this.carousel.imageViews.size();
        for (int i = 0; i < size; i++) {
            if (i != this.carousel.currentPosition) {
                this.carousel.imageViews.get(i).setAlpha(0.0f);
            }
        }
    }

    @Override 
    public void onPageSelected(int position) {
        this.carousel.disposables.clear();
        this.carousel.scheduleAutoScroll();
    }
}
