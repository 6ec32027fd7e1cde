package common.base.data.api.event.tracker;

import java.util.Map;

/**
 * Records the events the user causes, each with its name and properties, for the event API.
 */
public interface EventTracker {

    /** Records one event under its name with the given properties. */
    void trackEvent(String eventName, Map<String, String> properties);
}
