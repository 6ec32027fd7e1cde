// Records analytics events: hands each one with its parameters to the analytics library.
package common.base.data.api.event.impl;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import app.settings.App;

/**
 * Each call fetches the analytics instance through App.context, so App.context must be set before
 * any event is logged.
 */
public class EventTrackerImpl {

    /**
     * Every parameter goes into the bundle as a string, and the name goes through unchanged; an
     * empty map logs the event with an empty bundle.
     */
    public void logEvent(String name, Map<String, String> parameters) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            bundle.putString(parameter.getKey(), parameter.getValue());
        }
        FirebaseAnalytics.getInstance(App.context).logEvent(name, bundle);
    }

    /**
     * Goes to the same analytics instance as logEvent.
     */
    public void setUserProperty(String name, String value) {
        FirebaseAnalytics.getInstance(App.context).setUserProperty(name, value);
    }
}
