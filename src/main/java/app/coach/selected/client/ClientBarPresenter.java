/*
 * A presenter that holds a label listener, a navigator and a user profile as public fields set
 * from outside; LabelListener receives the name text to show.
 */
package app.coach.selected.client;

import app.explore.events.AppNavigator;
import app.presenter.BasePresenter;
import user.profile.UserProfile;

public final class ClientBarPresenter extends BasePresenter {
  public LabelListener labelListener;
  public AppNavigator navigator;
  public UserProfile repository;

  public interface LabelListener {
    void setLabelText(String name);
  }
}
