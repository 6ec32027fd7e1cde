// Tracks the events of an activity's detail widgets through the app's analytics.
package app.tracking;

import app.analytics.events.AnalyticsTracker;

public final class ActivityDetailsTracker {

    public final AnalyticsTracker analyticsTracker;

    public ActivityDetailsTracker(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }
}
