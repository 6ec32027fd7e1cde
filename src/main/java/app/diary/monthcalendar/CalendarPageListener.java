/*
 * Forwards a date picked in the calendar view pager to the fragment's presenter view, which shows
 * that date's month.
 */
package app.diary.monthcalendar;

import app.units.Timestamp;

import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

import diary.overview.presenter.DiaryPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarPageListener implements CalendarViewPager.OnDateSelectedListener {

  public final MonthCalendarFragment fragment;

  public CalendarPageListener(MonthCalendarFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onDateSelected(Timestamp date) {
    // The presenter is read from the fragment on each call, so both it and its view must be set
    // before the first pick. If either is missing, UninitializedPropertyAccessException is thrown.
    DiaryPresenter presenter = fragment.presenter;

    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }

    Intrinsics.checkExpressionValueIsNotNull(date, "it");
    Intrinsics.checkParameterIsNotNull(date, "timestamp");
    DiaryPresenter.DiaryView view = presenter.view;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("view");
      throw null;
    }
    view.showMonth(date);
  }
}
