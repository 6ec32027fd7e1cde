/*
 * Relays page selections of a CalendarViewPager to the pager's date listener, turning the page
 * position into a date through CalendarPagerAdapter. Scroll callbacks are ignored, and no
 * selection is reported while the pager's initialSetup flag is set.
 */
package app.calendar;

import androidx.viewpager.widget.ViewPager;

import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

public class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CalendarViewPager pager;

    public CalendarPageChangeListener(CalendarViewPager calendarViewPager) {
        this.pager = calendarViewPager;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        if (!this.pager.initialSetup) {
            // The pager's adapter must be a CalendarPagerAdapter, or this cast throws
            // ClassCastException.
            this.pager.listener.onDateSelected(((CalendarPagerAdapter) this.pager.getAdapter()).getDateAtPosition(position));
        }
    }
}
