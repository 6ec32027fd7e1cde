/*
 * Turns a tapped navigation card into a presenter action, chosen by the item's type string. The
 * membership and FAQ cards open screens through the presenter's navigator. The feedback card asks
 * the presenter's view to open feedback. The profile card starts an asynchronous coach-detail load
 * whose result goes to AccountLoadCallback or AccountErrorCallback. Any other type is ignored.
 * Every collaborator is read from the presenter of the AccountNavigationCard at click time, and a
 * missing one throws.
 */
package app.account.view;

import android.app.Activity;

import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.widget.card.accountnavigation.view.AccountNavigationCard;

import app.account.model.NavigationCardItem;
import app.account.presenter.AccountErrorCallback;
import app.account.presenter.AccountLoadCallback;
import app.account.presenter.AccountPresenter;
import app.coach.detail.CoachDetailInteractor;
import app.android.common.structure.data.network.EventRequester;
import app.explore.events.AppNavigator;

import user.profile.UserProfile;

import rx.Subscription;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationCardListener implements NavigationCardAdapter.OnCardClickListener {
    /**
     * Only the card is held; its presenter is fetched on each click, so a presenter set on the
     * card after construction is still used.
     */
    public final AccountNavigationCard card;

    public NavigationCardListener(AccountNavigationCard accountNavigationCard) {
        this.card = accountNavigationCard;
    }

    @Override // app.account.view.NavigationCardAdapter.OnCardClickListener
    public void onCardClick(NavigationCardItem navigationCardItem) {
        Intrinsics.checkParameterIsNotNull(navigationCardItem, "navigationCardItem");
        // A null presenter ends in throw null, which raises a NullPointerException.
        AccountPresenter presenter = this.card.getPresenter();
        if (presenter != null) {
            Intrinsics.checkParameterIsNotNull(navigationCardItem, "item");
            String type = navigationCardItem.type;
            // A switch on a String compares with equals, so the type must match exactly, including
            // case; a null type throws NullPointerException.
            switch (type) {
                case "membership_type":
                    AppNavigator appNavigator = presenter.navigator;
                    if (appNavigator != null) {
                        appNavigator.openCoachMembership();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }
                case "profile_type":
                    EventRequester eventRequester = presenter.networkDetector;
                    if (eventRequester != null) {
                        // Offline taps show the no-network state and make no request; the loading
                        // indicator is shown only when a request is actually sent.
                        if (eventRequester.isNetworkAvailable()) {
                            AccountPresenter.View view = presenter.view;
                            if (view != null) {
                                // Loading is shown before subscribing; AccountLoadCallback hides
                                // it when a profile arrives.
                                view.showLoading();
                                UserProfile userProfile = presenter.userDetails;
                                if (userProfile != null) {
                                    long userId = userProfile.getUserId();
                                    CoachDetailInteractor coachDetailInteractor = presenter.coachDetailInteractor;
                                    if (coachDetailInteractor != null) {
                                        // The request uses the signed-in user's own id with false,
                                        // and both callbacks get the presenter, so success and
                                        // error are both handled there.
                                        Subscription subscription = coachDetailInteractor.getCoachDetail(userId, false).subscribe(new AccountLoadCallback<>(presenter), new AccountErrorCallback<>(presenter));
                                        // The subscription is added to the presenter's
                                        // subscriptions, so the presenter rather than this
                                        // listener holds the running request.
                                        presenter.subscriptions.add(subscription);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("coachDetailInteractor");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        AccountPresenter.View view2 = presenter.view;
                        if (view2 != null) {
                            view2.showNoNetwork();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
                        throw null;
                    }
                case "feedback_type":
                    AccountPresenter.View view3 = presenter.view;
                    if (view3 != null) {
                        view3.openFeedback();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                case "faq_type":
                    AppNavigator appNavigator2 = presenter.navigator;
                    if (appNavigator2 != null) {
                        Activity activity = appNavigator2.activity;
                        if (activity != null) {
                            // Both the page URL and its title come from string resources of the
                            // navigator's activity; the activity is checked each time it is read.
                            String faqUrl = activity.getString(R.string.faq_url);
                            Intrinsics.checkExpressionValueIsNotNull(faqUrl, "activity.getString(R.string.faq_url)");
                            Activity activity2 = appNavigator2.activity;
                            if (activity2 != null) {
                                String faqTitle = activity2.getString(R.string.faq);
                                Intrinsics.checkExpressionValueIsNotNull(faqTitle, "activity.getString(R.string.faq)");
                                appNavigator2.openWebPage(faqUrl, faqTitle);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("activity");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                // Unknown types, including an empty string, do nothing.
                default:
                    return;
            }
        } else {
            throw null;
        }
    }
}
