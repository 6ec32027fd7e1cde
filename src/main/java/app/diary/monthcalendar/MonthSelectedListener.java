/*
 * Turns a day tap in the calendar pager adapter into a date selection on the fragment's
 * month-change listener.
 */
package app.diary.monthcalendar;

import app.calendar.pager.CalendarPagerAdapter;

import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

public final class MonthSelectedListener implements CalendarPagerAdapter.DayListener {

  public final MonthCalendarFragment fragment;

  public MonthSelectedListener(MonthCalendarFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onDaySelected(Timestamp timestamp) {
    // Read on each tap, so the fragment's listener must be set first; otherwise
    // UninitializedPropertyAccessException is thrown.
    MonthCalendarFragment.MonthChangeListener monthChangeListener = fragment.listener;

    if (monthChangeListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("listener");
      throw null;
    }

    Intrinsics.checkExpressionValueIsNotNull(timestamp, "it");
    monthChangeListener.onDateSelected(timestamp);
  }
}
