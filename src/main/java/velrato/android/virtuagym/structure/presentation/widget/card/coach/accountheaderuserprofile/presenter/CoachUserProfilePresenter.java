// The coach's profile card: the logged-in user's avatar, display name and pro badge.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.accountheaderuserprofile.presenter;

import android.app.Activity;

import app.explore.events.AppNavigator;
import app.imagecache.ImageLoadSubjects;
import user.profile.UserProfile;

public final class CoachUserProfilePresenter {

    public Activity activity;
    public ImageLoadSubjects imageLoadSubjects;
    public UserProfile userDetails;
    public CoachUserProfileView view;

    public interface CoachUserProfileView {
        void setProfilePicture(String userAvatar);

        void setUserName(String userDisplayName);

        void showProViews();

        void hideProViews();
    }

    /** A tap on the avatar opens the user's own profile. */
    public void onProfileImageClicked() {
        AppNavigator navigator = new AppNavigator();
        navigator.activity = activity;
        navigator.userDetails = userDetails;
        navigator.openUserProfile(userDetails.getUserId());
    }
}
