/*
 * A presenter for the profile image that holds its listener, navigator and user profile as public
 * fields; the listener covers photo removal, photo selection and setting the image from a URL
 * string.
 */
package app.coach.selected.image;

import app.explore.events.AppNavigator;
import app.presenter.BasePresenter;
import user.profile.UserProfile;

public final class ProfileImagePresenter extends BasePresenter {
  public ProfileImageListener listener;
  public AppNavigator navigator;
  public UserProfile repository;

  public interface ProfileImageListener {
    void onPhotoRemoved();

    void onPhotoSelected();

    void setProfileImage(String imageUrl);
  }
}
