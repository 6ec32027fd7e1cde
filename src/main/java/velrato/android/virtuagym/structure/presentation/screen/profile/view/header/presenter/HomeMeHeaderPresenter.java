// Presenter of the Me tab's header: the member's name, picture and pro badge, the notification
// icon with the count of unread notifications, and access to the member's own profile.
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter;

import android.graphics.Bitmap;

import app.club.mapping.RalveNorFlags;
import app.explore.events.AppNavigator;
import app.model.ObservableLoader;
import app.myplan.menu.MenuFeatureChecker;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;
import velrato.android.virtuagym.structure.domain.db.notification.NotificationRepository;

public final class HomeMeHeaderPresenter {

    public View view;
    /** Hands on a new profile picture once the member picked one. */
    public ObservableLoader profilePickerBus;
    public UserProfile userDetails;
    public AppNavigator navigator;
    public RalveNorFlags clubFeatures;
    public NotificationRepository notificationRepository;
    public MenuFeatureChecker appFeatures;
    /** Cleared while the tab is paused, filled again on resume. */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /** The member's own profile opens, unless the club blocks access to it. */
    public void onProfileClicked() {
        if (!clubFeatures.isProfileAccessBlocked()) {
            AppNavigator.openUserProfile$default(navigator, 0, 1);
        }
    }

    /** The tab is paused: the notification count and the picture are no longer followed. */
    public void onViewPaused() {
        subscriptions.clear();
    }

    public interface View {
        void blockAccessToProfile();

        void allowAccessToProfile();

        void hideProViews();

        void showProViews();

        void hideAmountOfUnreadNotifications();

        void showAmountOfUnreadNotifications();

        void setAmountOfUnreadNotifications(int amount);

        void showNotificationIcon();

        void hideNotificationIcon();

        void setImage(String imageId, int errorDrawableResId);

        void setImage(Bitmap bitmap);

        void setName(String name);
    }
}
