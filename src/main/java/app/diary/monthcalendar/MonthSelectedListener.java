package app.diary.monthcalendar;

import app.calendar.pager.CalendarPagerAdapter;

import app.units.Timestamp;

import t1.v.c.i;

/**
 * Passes a day picked in the calendar pager to the fragment's month listener.
 */
public final class MonthSelectedListener implements CalendarPagerAdapter.OnDaySelectedListener {

  public final MonthCalendarFragment fragment;

  public MonthSelectedListener(MonthCalendarFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onDaySelected(Timestamp timestamp) {
    MonthCalendarFragment.MonthChangeListener monthChangeListener = fragment.listener;

    if (monthChangeListener == null) {
      i.m("listener");
      throw null;
    }

    i.b(timestamp, "it");
    monthChangeListener.onDateSelected(timestamp);
  }
}
