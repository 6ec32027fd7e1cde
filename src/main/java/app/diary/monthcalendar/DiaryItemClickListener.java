/*
 * Sends taps on diary list rows to the activity's overview presenter according to the view type.
 * Header rows and empty-day rows are handled here, and every other row goes to the presenter's
 * click interactor.
 */
package app.diary.monthcalendar;

import app.diary.adapter.DiaryAdapter;
import app.diary.timeline.DayHeaderItem;
import app.diary.timeline.DiaryHeaderItem;
import app.diary.timeline.DiaryItemClickHandler;
import app.adapter.AdapterItem;

import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;

import diary.overview.presenter.DiaryOverviewPresenter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryItemClickListener implements DiaryAdapter.DiaryItemListener {

  public final DiaryActivity activity;

  public DiaryItemClickListener(DiaryActivity diaryActivity) {
    activity = diaryActivity;
  }

  @Override public void onItemClick(AdapterItem adapterItem) {
    Intrinsics.checkParameterIsNotNull(adapterItem, "item");
    DiaryOverviewPresenter presenter = activity.getPresenter();
    Objects.requireNonNull(presenter);
    Intrinsics.checkParameterIsNotNull(adapterItem, "item");
    // Types 3 and 4 match the keys under which DiaryAdapter registers the header and empty-day
    // delegates. The casts below throw ClassCastException if an item reports one of these types
    // but has a different class.
    int viewType = adapterItem.getViewType();
    if (viewType == 3) {
      DiaryHeaderItem headerItem = (DiaryHeaderItem) adapterItem;
      // pendingDay is set before the view is asked to show the header, so it stays changed even if
      // a missing view makes the next call throw.
      presenter.pendingDay = headerItem.timestamp;
      DiaryOverviewPresenter.DiaryView view = presenter.view;
      if (view == null) {
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
      }
      view.showHeaderItem(headerItem);
    } else if (viewType == 4) {
      presenter.pendingDay = ((DayHeaderItem) adapterItem).timestamp;
      presenter.showNavigationFab();
    } else {
      DiaryItemClickHandler clickInteractor = presenter.diaryItemClickInteractor;
      if (clickInteractor == null) {
        Intrinsics.throwUninitializedPropertyAccessException("diaryItemClickInteractor");
        throw null;
      }
      clickInteractor.handleItem(adapterItem);
    }
  }
}
