/*
 * Reset action for the diary overview whose effect depends on the presenter's mode. In
 * month-calendar mode it asks the view to show its start date. Otherwise it moves the loaded range
 * and the current day back to now and reloads.
 */
package app.diary.monthcalendar;

import android.view.View;

import app.units.Timestamp;

import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;

import diary.overview.presenter.DiaryOverviewPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {

  public final DiaryActivity activity;

  public ResetClickListener(DiaryActivity diaryActivity) {
    activity = diaryActivity;
  }

  @Override public final void onClick(View view) {
    DiaryOverviewPresenter presenter = activity.getPresenter();

    if (!presenter.monthCalendarMode) {
      presenter.earliestLoadedDay = Timestamp.Companion.now();
      presenter.latestLoadedDay = Timestamp.Companion.now();
      presenter.todayDay = Timestamp.Companion.now();
      // Clearing pendingDay drops any day that an earlier tap marked, before today's items are
      // loaded.
      presenter.pendingDay = null;
      presenter.loadItemsForDay(Timestamp.Companion.now(), null);
    } else {
      DiaryOverviewPresenter.DiaryView overviewView = presenter.view;
      if (overviewView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
      }
      overviewView.showVirtualStartDate();
    }
  }
}
