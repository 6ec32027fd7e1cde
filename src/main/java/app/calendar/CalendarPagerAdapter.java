/*
 * Fragment pager that maps a fixed range of positions onto dates around the moment the adapter was
 * created. The middle position shows that moment, and each step away from it moves one unit of the
 * subclass's Period. getItem asks the subclass to build the page fragment for the resulting date.
 */
package app.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Calendar;

import app.units.Timestamp;

public abstract class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Anchor date, shifted and shifted back inside each getDateAtPosition call, so between calls
     * it holds the construction time.
     */
    public Calendar calendar;

    public enum Period {
        DAY(Calendar.DAY_OF_YEAR),
        WEEK(Calendar.WEEK_OF_YEAR),
        MONTH(Calendar.MONTH),
        YEAR(Calendar.YEAR);
        
        public int mCalendarField;

        private Period(int calendarField) {
            this.mCalendarField = calendarField;
        }

        public int getCalendarField() {
            return this.mCalendarField;
        }
    }

    public CalendarPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Timestamp now = Timestamp.Companion.now();
        this.calendar = now.toCalendar(now);
    }

    public abstract Fragment createPageFragment(Timestamp timestamp, int position);

    public abstract Period getPeriod();

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        // A fixed 1000 pages, so only a finite window of periods around the anchor can be reached.
        return 1000;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int position) {
        return createPageFragment(getDateAtPosition(position), position);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be recreated on notifyDataSetChanged.
        return POSITION_NONE;
    }

    public int getMiddlePosition() {
        // Math.round(1000 / 2.0f) gives 500, so position 500 shows the anchor date.
        return Math.round(((float) getCount()) / 2.0f);
    }

    public Timestamp getDateAtPosition(int position) {
        // For example, with DAY, position 503 gives offset 3, three days after the anchor;
        // position 0 gives offset -500.
        int middlePosition = position - getMiddlePosition();
        int calendarField = getPeriod().getCalendarField();
        this.calendar.add(calendarField, middlePosition);
        Timestamp date = Timestamp.Companion.fromMillis(this.calendar.getTimeInMillis());
        // Undoes the shift so the next call starts from the same anchor.
        this.calendar.add(calendarField, middlePosition * -1);
        return date;
    }
}
