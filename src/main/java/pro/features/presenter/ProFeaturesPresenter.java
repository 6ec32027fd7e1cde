/*
 * Holds the analytics tracker, view and user profile for the pro-features screen and defines the
 * actions its View must offer; all three fields start null.
 */
package pro.features.presenter;

import app.analytics.events.AnalyticsTracker;
import app.presenter.BaseListPresenter;
import user.profile.UserProfile;

public final class ProFeaturesPresenter extends BaseListPresenter {

    public AnalyticsTracker analyticsInteractor;
    public View view;
    public UserProfile userDetails;

    public interface View {

        void showFeatureList();

        void showPurchaseScreen();

        void finish();

        void goToProPricing();

        void showDesignForFoodApp();
    }

    public ProFeaturesPresenter() {}

}
