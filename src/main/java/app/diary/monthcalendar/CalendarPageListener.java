package app.diary.monthcalendar;

import app.units.Timestamp;

import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager;

import diary.overview.presenter.DiaryPresenter;

import t1.v.c.i;

/**
 * Forwards a date picked in the pager to the month presenter's view.
 */
public final class CalendarPageListener implements CalendarViewPager.OnDateSelectedListener {

  public final MonthCalendarFragment fragment;

  public CalendarPageListener(MonthCalendarFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onDateSelected(Timestamp date) {
    DiaryPresenter presenter = fragment.presenter;

    if (presenter == null) {
      i.m("presenter");
      throw null;
    }

    i.b(date, "it");
    i.f(date, "timestamp");
    DiaryPresenter.DiaryView view = presenter.view;
    if (view == null) {
      i.m("view");
      throw null;
    }
    view.showMonth(date);
  }
}
