package app.diary.monthcalendar;

import android.view.View;

import app.res.ids.ViewIds;

import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.widget.navigationfab.BrandAwareNavigationFab;

import diary.overview.presenter.DiaryPresenter2;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Toggles the navigation FAB: when it is visible, a click hides the empty state; otherwise the FAB
 * is shown.
 */
public final class FabClickHandler extends j implements l<View, o> {
  public final DiaryActivity activity;

  public FabClickHandler(DiaryActivity diaryActivity) {
    super(1);
    this.activity = diaryActivity;
  }

  @Override public o invoke(View view) {
    i.f(view, "it");
    ((BrandAwareNavigationFab) this.activity._$_findCachedViewById(ViewIds.fab_button)).performHapticFeedback(1);

    DiaryPresenter2 presenter = activity.getPresenter();

    if (presenter.isFabVisible) {
      presenter.hideEmptyState();
    } else {
      presenter.showNavigationFab();
    }

    return o.a;
  }
}
