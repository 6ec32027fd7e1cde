/*
 * Routes month-calendar events to the diary overview presenter of the given activity. A picked
 * date reloads the diary for that day, while a month change only updates the shown month through
 * the presenter's view.
 */
package app.diary.monthcalendar;

import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;

import diary.overview.presenter.DiaryOverviewPresenter;

import app.units.Timestamp;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarListener implements MonthCalendarFragment.MonthChangeListener {

  public final DiaryActivity activity;

  public CalendarListener(DiaryActivity diaryActivity) {
    activity = diaryActivity;
  }

  @Override public void onDateSelected(Timestamp timestamp) {
    Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
    DiaryOverviewPresenter presenter = activity.getPresenter();
    Objects.requireNonNull(presenter);
    Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
    // Dates picked while a load is running are dropped, not queued. Otherwise, todayDay is set
    // first, the month calendar is shown, the day's items are loaded with null as the second
    // argument, and the screen view is tracked.
    if (!presenter.loading) {
      presenter.todayDay = timestamp;
      presenter.showMonthCalendar();
      presenter.loadItemsForDay(timestamp, null);
      presenter.trackScreenView();
    }
  }

  @Override public void onMonthSelected(Timestamp currentMonth) {
    Intrinsics.checkParameterIsNotNull(currentMonth, "currentMonth");
    DiaryOverviewPresenter presenter = activity.getPresenter();
    Objects.requireNonNull(presenter);
    Intrinsics.checkParameterIsNotNull(currentMonth, "currentMonth");
    DiaryOverviewPresenter.DiaryView view = presenter.view;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("view");
      throw null;
    }
    view.showCurrentMonth(currentMonth);
  }
}
