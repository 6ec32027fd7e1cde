/*
 * Rx action that receives a loaded coach profile and drives the products card. It stores the
 * profile and its product list on the presenter and sorts the products by name. It then shows
 * either an empty state or the list sized to fit. Lists of more than five items get a show-more
 * action and the presenter's collapsed height, while shorter lists are sized to exactly their item
 * count. Titles come from the presenter's resourceRetriever, and every update goes through the
 * presenter's view.
 */
package app.solranix.products.load;

import java.util.List;

import velrato.android.virtuagym.pro.vondelgym.R;

import k.a.d.d.b.coachprofile.CoachProfile;
import k.a.d.d.b.coachprofile.CoachProfileProduct;
import app.ui.login.CollectionUtils;
import rx.functions.Action1;

public final class ProductsLoadAction<T> implements Action1<CoachProfile> {
    public final ChallengeCardPresenter presenter;

    public ProductsLoadAction(ChallengeCardPresenter challengeCardPresenter) {
        this.presenter = challengeCardPresenter;
    }

    public final void call(CoachProfile coachProfile) {
        ChallengeCardPresenter challengeCardPresenter = this.presenter;
        challengeCardPresenter.userDetails = coachProfile;
        CoachProfile userDetails = challengeCardPresenter.userDetails;
        // A null profile is still stored on the presenter, but it leaves the view untouched.
        if (userDetails != null) {
            List<CoachProfileProduct> challenges = userDetails.products;
            challengeCardPresenter.challenges = challenges;
            // Lists of zero or one item skip the sort, since there is nothing to order.
            if (challenges.size() > 1) {
                CollectionUtils.sortWith(challenges, new ProductPriceComparator());
            }
            // This reads the presenter's field, which holds the same list that was just sorted.
            if (challengeCardPresenter.challenges.size() > 0) {
                challengeCardPresenter.view.hideEmpty();
                challengeCardPresenter.view.setCardTitle(challengeCardPresenter.resourceRetriever.getString(R.string.product_and_pricing));
                challengeCardPresenter.view.showChallenges(challengeCardPresenter.challenges);
                // More than five products: show the collapsed card with a "show more" action
                if (challengeCardPresenter.challenges.size() > 5) {
                    challengeCardPresenter.view.hideLoading();
                    challengeCardPresenter.view.setTopActionTitleAndListener(challengeCardPresenter.resourceRetriever.getString(R.string.show_more));
                    challengeCardPresenter.view.setCardClickablity(true);
                    challengeCardPresenter.expanded = true;
                    challengeCardPresenter.view.animateHeight(challengeCardPresenter.getCollapsedHeight(), 0L);
                    return;
                }
                challengeCardPresenter.view.hideLoading();
                challengeCardPresenter.view.setCardClickablity(false);
                challengeCardPresenter.expanded = false;
                // The height is item height times count, computed as a float and then truncated.
                // For example, 3 items of 80.5 px give 241.5, which becomes 241.
                challengeCardPresenter.view.animateHeight((int) (challengeCardPresenter.view.getProductItemHeight() * ((float) challengeCardPresenter.challenges.size())), 0L);
                return;
            }
            // This is reached only when the profile's product list is empty.
            challengeCardPresenter.view.showEmpty();
        }
    }
}
