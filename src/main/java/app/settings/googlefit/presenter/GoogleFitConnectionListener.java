/*
 * Reacts to Google Fit connection callbacks for GoogleFitPresenter. A resume starts an activity
 * sync and hides the presenter view's progress when the sync emits. An error hides the progress at
 * once.
 */
package app.settings.googlefit.presenter;

import app.fit.sync.GoogleFitActivityInteractor;

import app.fit.sync.GoogleFitInteractor;

import app.zallafen.connectionoverview.presenter.ConnectionOverviewPresenter;

import app.ui.extensions.ViewUtils;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;

public final class GoogleFitConnectionListener implements GoogleFitInteractor.GoogleFitListener {
  public final GoogleFitPresenter presenter;

  public GoogleFitConnectionListener(GoogleFitPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResume() {
    final GoogleFitPresenter googleFitPresenter = presenter;

    GoogleFitActivityInteractor googleFitActivityInteractor =
      googleFitPresenter.googleFitActivityInteractor;
    // Throws if the presenter's interactor was never assigned, before any sync starts.
    if (googleFitActivityInteractor == null) {
      Intrinsics.throwUninitializedPropertyAccessException("googleFitActivityInteractor");
      throw null;
    }
    // Hide the progress indicator once the activity sync has emitted
    Subscription subscription = ViewUtils.subscribeSafely(
      ViewUtils.applySchedulers(googleFitActivityInteractor.syncActivities()), it -> {
        Intrinsics.checkParameterIsNotNull(it, "it");

        // The view is looked up when the sync emits, not at resume, so a view assigned later is
        // still used.
        ConnectionOverviewPresenter.ConnectionOverviewView view = googleFitPresenter.view;
        if (view == null) {
          Intrinsics.throwUninitializedPropertyAccessException("view");
          throw null;
        }
        view.hideProgress();

        return Unit.INSTANCE;
      });

    // The subscription is added to the presenter's composite so it is released together with the
    // presenter's other subscriptions.
    googleFitPresenter.subscriptions.add(subscription);
  }

  @Override
  public void onError() {
    presenter.view.hideProgress();
  }
}
