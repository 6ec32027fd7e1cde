/*
 * Holds the collaborators and view used by GoogleFitConnectionListener, which reads the activity
 * interactor and the view and adds its sync subscription to the composite.
 */
package app.settings.googlefit.presenter;

import app.dialog.DialogFactory;

import app.fit.sync.GoogleFitActivityInteractor;

import app.fit.sync.GoogleFitInteractor;

import app.zallafen.connectionoverview.presenter.ConnectionOverviewPresenter;

import app.presenter.BasePresenter;

import app.settings.devices.SettingsRegistry;

import rx.subscriptions.CompositeSubscription;

public final class GoogleFitPresenter extends BasePresenter {
  public DialogFactory dialogFactory;
  public SettingsRegistry overviewRepository;
  public GoogleFitInteractor googleFitInteractor;
  public GoogleFitActivityInteractor googleFitActivityInteractor;
  public ConnectionOverviewPresenter.ConnectionOverviewView view;
  /**
   * Created eagerly and final, so listeners can add to it without a null check.
   */
  public final CompositeSubscription subscriptions = new CompositeSubscription();
}
