// Presenter of the coach's account navigation cards: the coach membership, the coach's own profile (loaded from the club API, opened as a coach detail), feedback and the FAQ; the cards' clicks are handled by NavigationCardListener.
package app.account.presenter;

import java.util.Arrays;

import app.account.model.NavigationCardItem;
import app.android.common.structure.data.network.EventRequester;
import app.coach.detail.CoachDetailInteractor;
import app.explore.events.AppNavigator;
import rx.subscriptions.CompositeSubscription;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class AccountPresenter {

    public View view;
    public AppNavigator navigator;
    public EventRequester networkDetector;
    public UserProfile userDetails;
    public CoachDetailInteractor coachDetailInteractor;

    /** The profile loads; cleared when the card goes. */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /** Shows the cards: membership, own profile, feedback, FAQ. */
    public void loadCards() {
        view.showNavigationItems(Arrays.asList(
                new NavigationCardItem(R.drawable.ic_spaceship_gold, R.string.account_coach_membership, null, null, null, "membership_type"),
                new NavigationCardItem(R.drawable.ic_bottom_nav_profile, R.string.account_coach_profile, null, null, null, "profile_type"),
                new NavigationCardItem(R.drawable.ic_stream_comment, R.string.account_feedback, null, null, null, "feedback_type"),
                new NavigationCardItem(R.drawable.ic_info, R.string.faq, null, null, null, "faq_type")));
    }

    /** The own profile could not be loaded (or the club has none): the loading ends with an error. */
    public void onProfileLoadError() {
        view.hideLoading();
        view.showProfileLoadError();
    }

    public void clearSubscriptions() {
        subscriptions.clear();
    }

    public interface View {
        void showNavigationItems(java.util.List<NavigationCardItem> items);

        void showLoading();

        void hideLoading();

        void showNoNetwork();

        void showProfileLoadError();

        /** Lets the coach write to support. */
        void openFeedback();
    }
}
