// The bar under the coach's screens for the selected client: it names the client (LabelListener) and a tap opens the client (the click listener uses the navigator).
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import android.app.Activity;

import app.explore.events.AppNavigator;
import user.profile.UserProfile;

public final class CoachSelectedClientBottomBarPresenter {

    public Activity activity;
    public AppNavigator navigator;
    public UserProfile userDetails;
    public LabelListener view;

    public interface LabelListener {
        void setLabelText(String name);
    }
}
