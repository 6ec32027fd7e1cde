// The app's event tracker: stamps each event with the time, the app and the platform, then records it.
package app.core.data.api.event.repository;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.model.Label;
import app.resources.ResourceProvider;
import app.settings.Prefs;
import app.units.TimeProvider;
import common.base.data.api.event.impl.EventTrackerImpl;
import common.base.data.api.event.tracker.EventTracker;

/**
 * Calls come in through trackEvent; the stamped map goes on to eventTracker.
 */
public class EventTrackerDependencies implements EventTracker {

    public ReadOnlyTestAccountInterceptor apiExecutor;
    public EventTrackerImpl eventTracker;
    public TimeProvider timeProvider;
    public SharedPreferences preferences;
    public Prefs settings;
    public Label packageName;
    public Label platformDelegate;
    public ResourceProvider resourceProvider;

    /** Records the event unless the user switched analytics off ("analytics.disabled"). */
    public void trackEvent(String name, Map<String, String> parameters) {
        // The flag defaults to false, so a user who never set it is tracked. When it is true the
        // method returns before anything reaches eventTracker.
        if (preferences.getBoolean("analytics.disabled", false)) {
            return;
        }
        // Copying into a LinkedHashMap leaves the caller's map untouched and keeps its order, with
        // the stamps after it. A caller's own "timestamp", "app", "platform" or "user_id" entry is
        // overwritten in place, so {"screen": "home", "app": "x"} keeps "app" second but with
        // packageName's text. A null map throws here.
        Map<String, String> stamped = new LinkedHashMap<>(parameters);
        stamped.put("timestamp", String.valueOf(timeProvider.currentTimeMillis()));
        stamped.put("app", packageName.text);
        stamped.put("platform", platformDelegate.text);
        stamped.put("user_id", String.valueOf(settings.getUserId()));
        eventTracker.logEvent(name, stamped);
    }
}
