/*
 * Drives a challenges card view from load results. Static handlers for a loaded list and for a
 * failure set the card title from a string resource, then show the list, an empty state or a
 * view-all link. The title includes the challenge count when the count is positive. The view and
 * the resource provider are late-set fields, and reading either one unset throws an
 * uninitialized-property error. The Rx actions in this package call these two static handlers with
 * their presenter.
 */
package app.challenges.presenter;

import user.profile.UserProfile;
import app.club.mapping.RalveNorFlags;
import app.presenter.BasePresenter;
import app.resources.ResourceProvider;
import app.challenge.mapper.Challenge;
import app.explore.events.AppNavigator;
import app.challenges.model.ChallengeCardState;
import velrato.android.virtuagym.pro.vondelgym.R;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeCardPresenter extends BasePresenter {
    public ChallengeCardView view;
    public ChallengeCardState cardState;
    public AppNavigator appNavigator;
    public ResourceProvider resourceRetriever;
    public UserProfile userDetails;
    public RalveNorFlags ralveNorFlags;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public interface ChallengeCardView {
        void hideLoading();

        void setCardTitle(String title);

        void showChallenges(List<Challenge> list);

        void showContent();

        void showEmptyState();

        void showViewAllLink();
    }

    /**
     * Failure path: shows the plain title with no count, then the view-all link. It does not call
     * hideLoading.
     */
    public static final void onLoadFailed(ChallengeCardPresenter challengeCardPresenter) {
        ChallengeCardView challengeCardView = challengeCardPresenter.view;
        if (challengeCardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        ResourceProvider resourceProvider = challengeCardPresenter.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        challengeCardView.setCardTitle(resourceProvider.getString(R.string.challenges_card_title));
        ChallengeCardView challengeCardView2 = challengeCardPresenter.view;
        if (challengeCardView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        challengeCardView2.showViewAllLink();
    }

    /**
     * Success path, called in this order: the title first, then either the empty state or the
     * content and its list, and hideLoading last, so loading is hidden only after the card is
     * filled. A null presenter throws NullPointerException.
     */
    public static final void onChallengesLoaded(ChallengeCardPresenter challengeCardPresenter, List list) {
        if (challengeCardPresenter == null) {
            throw null;
        }
        // For example, three challenges give the title resource followed by " (3)", and an empty
        // list gives the title followed by a single space.
        challengeCardPresenter.updateCardTitle(list.size());
        // An empty list shows the empty state and never calls showChallenges.
        if (list.isEmpty()) {
            ChallengeCardView challengeCardView = challengeCardPresenter.view;
            if (challengeCardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            challengeCardView.showEmptyState();
        } else {
            ChallengeCardView challengeCardView = challengeCardPresenter.view;
            if (challengeCardView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            challengeCardView.showContent();
            ChallengeCardView challengeCardView2 = challengeCardPresenter.view;
            if (challengeCardView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            challengeCardView2.showChallenges(list);
        }
        ChallengeCardView challengeCardView = challengeCardPresenter.view;
        if (challengeCardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        challengeCardView.hideLoading();
    }

    // The title shows the number of challenges in parentheses when there are any.
    public final void updateCardTitle(int count) {
        // For example, count 5 gives "(5)", while zero or a negative count gives an empty string;
        // the space below is still added, so the title then ends with a trailing space.
        String countText = count > 0 ? "(" + count + ")" : "";
        ChallengeCardView challengeCardView = this.view;
        if (challengeCardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        StringBuilder builder = new StringBuilder();
        ResourceProvider resourceProvider = this.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        challengeCardView.setCardTitle(builder.append(resourceProvider.getString(R.string.challenges_card_title))
                .append(" ").append(countText).toString());
    }
}
