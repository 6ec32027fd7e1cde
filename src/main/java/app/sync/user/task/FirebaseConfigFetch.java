package app.sync.user.task;

import java.util.concurrent.TimeUnit;

import app.settings.Prefs;
import app.analytics.events.AnalyticsTracker;
import app.remoteconfig.RemoteConfigFetchListener;
import app.remoteconfig.RemoteConfigManager;

import t1.v.c.i;

import u0.g.a.e.s.e0;

import x2.t.g;

/**
 * Side step after the user is stored: sets analytics user properties, starts a remote config fetch
 * without waiting for it, then passes the count on.
 */
public final class FirebaseConfigFetch<T, R> implements g {
    public final UserSyncTask.SyncUserAction owner;

    public FirebaseConfigFetch(UserSyncTask.SyncUserAction syncUserAction) {
        this.owner = syncUserAction;
    }

    @Override
    public final Object call(Object o) {
        // The incoming count is returned unchanged so the sync result stays the same.
        Integer n = (Integer) o;
        AnalyticsTracker analyticsTracker = this.owner.getTask().firebaseAnalyticsInteractor;
        if (analyticsTracker == null) {
            i.m("firebaseAnalyticsInteractor");
            throw null;
        }
        analyticsTracker.setUserProperties();
        RemoteConfigManager remoteConfigManager = this.owner.getTask().firebaseRemoteConfigInteractor;
        if (remoteConfigManager == null) {
            i.m("firebaseRemoteConfigInteractor");
            throw null;
        }
        // Fetch remote config at most every 12 hours, or every 2 minutes in debug mode
        long defaultFetchInterval = TimeUnit.HOURS.toSeconds(12L);
        // Twelve hours is 43200 seconds; debug mode uses 120 seconds instead.
        long minimumFetchInterval = Prefs.debugMode ? 120L : defaultFetchInterval;
        u0.g.a.e.s.g fetchTask = remoteConfigManager.remoteConfig.f.a(minimumFetchInterval).l(u0.g.c.t.e.a);
        RemoteConfigFetchListener listener = new RemoteConfigFetchListener<>(remoteConfigManager);
        ((e0) fetchTask).n(u0.g.a.e.s.i.a, listener);
        return n;
    }
}
