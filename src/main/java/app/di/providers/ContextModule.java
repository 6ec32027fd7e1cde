/*
 * Carries the Context that the context-based providers in this package read. It also has getters
 * for further dependencies, which this base class leaves as null so a subclass can supply them.
 */
package app.di.providers;

import android.content.Context;
import android.util.Log;

import app.auth.ObservableProvider;
import app.model.Label;
import app.util.CommonUtils;
import message.repository.MessageRepository;
import app.cleanup.ApplicationCleaner;
import common.base.data.club.ClubCache;
import common.base.data.api.event.tracker.EventTracker;
import common.base.data.api.club.flags.FeatureFlags;

/** Subclasses should override get methods to provide relevant module dependencies. */
public class ContextModule {
    /**
     * The factories read this field on every get(). It is public and not final, so a later
     * assignment changes what they return from then on.
     */
    public Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    /**
     * Every getter in this base class returns null, so a caller must handle null unless a subclass
     * overrides that getter.
     */
    public ObservableProvider getSessionHandler() {
        CommonUtils.logDebug("getApplicationSessionHandler() should be overridden");
        return null;
    }

    public ApplicationCleaner getApplicationCleaner() {
        CommonUtils.logDebug("getApplicationCleaner() should be overridden");
        return null;
    }

    public Label getPlatformDelegate() {
        // Logs at error level under the runtime class's simple name, unlike the
        // CommonUtils.logDebug calls in the two getters above.
        Log.e(getClass().getSimpleName(), "Should be overridden");
        return null;
    }

    /**
     * Unlike the three getters above, this getter and the ones after it return null without
     * logging anything.
     */
    public MessageRepository getPermissionChecker() {
        return null;
    }

    public ClubCache getConfigProvider() {
        return null;
    }

    public FeatureFlags getFeatureFlags() {
        return null;
    }

    public EventTracker getEventTracker() {
        return null;
    }
}
