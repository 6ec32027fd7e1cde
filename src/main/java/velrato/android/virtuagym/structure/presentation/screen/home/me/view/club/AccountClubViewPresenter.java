// Presenter of the "Me" tab's club card: loads the user's current club and says what the card
// shows (name, icon, opening hours, the switch action) and whether it opens the club's details.
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.club;

import app.club.mapping.RalveNorFlags;
import app.club.storage.ClubQuery;
import app.explore.events.AppNavigator;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.branding.PrimaryColor;

public final class AccountClubViewPresenter {

    /** The club card. */
    public interface AccountClubViewContract {
        void disableCardClickability();

        void enableCardClickability();

        void hide();

        void hideClubSwitcher();

        void setIcon(String url);

        void setIconBackgroundColor(int color);

        void setName(String name);

        void showClubSwitcher();

        void showOpeningHours(String openingHours);
    }

    public AppNavigator navigator;
    public UserProfile userDetails;
    public ClubQuery clubRepository;
    public PrimaryColor primaryColor;
    public RalveNorFlags clubFeatures;
    public AccountClubViewContract view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
}
