/*
 * Click handler for the diary's navigation button that gives haptic feedback and then toggles
 * through the presenter. If the navigation button is flagged visible, it hides the empty state;
 * otherwise it shows the navigation button.
 */
package app.diary.monthcalendar;

import android.view.View;

import app.res.ids.ViewIds;

import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.widget.navigationfab.BrandAwareNavigationFab;

import diary.overview.presenter.DiaryOverviewPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FabClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  public final DiaryActivity activity;

  public FabClickHandler(DiaryActivity diaryActivity) {
    super(1);
    this.activity = diaryActivity;
  }

  @Override public Unit invoke(View view) {
    Intrinsics.checkParameterIsNotNull(view, "it");
    ((BrandAwareNavigationFab) this.activity._$_findCachedViewById(ViewIds.fab_button)).performHapticFeedback(1);

    DiaryOverviewPresenter presenter = activity.getPresenter();

    // The branch depends only on presenter.navigationFabVisible, which this handler reads but
    // never changes.
    if (presenter.navigationFabVisible) {
      presenter.hideEmptyState();
    } else {
      presenter.showNavigationFab();
    }

    return Unit.INSTANCE;
  }
}
