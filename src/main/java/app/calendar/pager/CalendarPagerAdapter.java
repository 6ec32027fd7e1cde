/*
 * A pager adapter whose pages are month calendars. For each position it builds a
 * MonthCalendarFragment, passing it the date it is given for that page and the day listener
 * supplied at construction. The paging period is a month, and the page count is fixed.
 */
package app.calendar.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.calendar.CalendarPagerAdapter.Period;
import app.calendar.core.viewholder.MonthCalendarFragment;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public class CalendarPagerAdapter extends app.calendar.CalendarPagerAdapter {

    // region Members

    public DayListener listener = null;

    /** The day the month calendar shows selected. */
    public java.util.Calendar selectedCalendar;

    // endregion

    // region Lifecycle

    public interface DayListener {
        void onDaySelected(Timestamp day);
    }

    // endregion

    // region Init

    public CalendarPagerAdapter(FragmentManager fm, DayListener listener) {
        super(fm);
        this.listener = listener;
    }

    // endregion

    // region Functions

    @Override
    public Fragment createPageFragment(Timestamp timestamp, int position) {
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        MonthCalendarFragment fragment = new MonthCalendarFragment();
        Bundle bundle = new Bundle();
        // The date is stored as epoch milliseconds in the fragment's arguments, so it is still
        // there if the fragment is recreated from them.
        bundle.putLong("extra_selected_date", timestamp.getMillis());
        fragment.setArguments(bundle);

        // Read once into a local so the check and the assignment see the same value. With no
        // listener, the fragment's model stays unset.
        final DayListener listener = this.listener;
        if (listener != null) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            fragment.model = listener;
        }

        return fragment;
    }

    @Override
    public Period getPeriod() {
        return Period.MONTH;
    }

    @Override
    public int getCount() {
        // A fixed page count that does not depend on any date.
        return 73;
    }

    // endregion
}
