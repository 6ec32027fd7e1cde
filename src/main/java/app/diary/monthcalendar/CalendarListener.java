package app.diary.monthcalendar;

import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;

import diary.overview.presenter.DiaryOverviewPresenter;

import app.units.Timestamp;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes calendar date and month changes from the fragment to the diary presenter.
 */
public final class CalendarListener implements MonthCalendarFragment.MonthChangeListener {

  public final DiaryActivity activity;

  public CalendarListener(DiaryActivity diaryActivity) {
    activity = diaryActivity;
  }

  @Override public void onDateSelected(Timestamp timestamp) {
    Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
    DiaryOverviewPresenter diaryPresenter2 = activity.getPresenter();
    Objects.requireNonNull(diaryPresenter2);
    Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
    // Dates picked while a load is running are dropped, so two loads never overlap and todayDay
    // keeps its value.
    if (!diaryPresenter2.loading) {
      diaryPresenter2.todayDay = timestamp;
      diaryPresenter2.showMonthCalendar();
      diaryPresenter2.loadItemsForDay(timestamp, null);
      diaryPresenter2.trackScreenView();
    }
  }

  @Override public void onMonthSelected(Timestamp currentMonth) {
    Intrinsics.checkParameterIsNotNull(currentMonth, "currentMonth");
    DiaryOverviewPresenter diaryPresenter2 = activity.getPresenter();
    Objects.requireNonNull(diaryPresenter2);
    Intrinsics.checkParameterIsNotNull(currentMonth, "currentMonth");
    DiaryOverviewPresenter.DiaryView view = diaryPresenter2.view;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("view");
      throw null;
    }
    view.showCurrentMonth(currentMonth);
  }
}
