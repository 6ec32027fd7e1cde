/*
 * A list presenter holding an analytics tracker and view callbacks that supply a breadcrumb
 * callback and report whether a switch is enabled.
 */
package training.settings.presenter;

import app.presenter.BaseListPresenter;
import app.breadcrumb.BreadCrumbFragment;
import app.analytics.events.AnalyticsTracker;

public final class ActivityPresenter extends BaseListPresenter {

    public AnalyticsTracker analyticsInteractor;

    public ViewCallbacks callbacks;

    public interface ViewCallbacks {
        BreadCrumbFragment.Callback getDisplayDensityInteractor();

        boolean isSwitchEnabled();
    }
}
