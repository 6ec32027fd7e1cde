/*
 * Side step in the user sync pipeline that runs after a successful merge. It refreshes analytics
 * user properties and starts a remote config fetch, then returns the incoming Integer unchanged.
 */
package app.sync.user.task;

import java.util.concurrent.TimeUnit;

import app.settings.Prefs;
import app.analytics.events.AnalyticsTracker;
import app.remoteconfig.RemoteConfigFetchListener;
import app.remoteconfig.RemoteConfigManager;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import rx.functions.Func1;

public final class FirebaseConfigFetch<T, R> implements Func1 {
    public final UserSyncTask.SyncUserAction owner;

    public FirebaseConfigFetch(UserSyncTask.SyncUserAction syncUserAction) {
        this.owner = syncUserAction;
    }

    @Override
    public final Object call(Object o) {
        Integer n = (Integer) o;
        AnalyticsTracker analyticsTracker = this.owner.getTask().firebaseAnalyticsInteractor;
        // Both collaborators must be set on the task; if either is unset this throws, and the sync
        // reports an error instead of its result.
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsInteractor");
            throw null;
        }
        analyticsTracker.setUserProperties();
        RemoteConfigManager remoteConfigManager = this.owner.getTask().firebaseRemoteConfigInteractor;
        if (remoteConfigManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseRemoteConfigInteractor");
            throw null;
        }
        // Fetch remote config at most every 12 hours, or every 2 minutes in debug mode
        long defaultFetchInterval = TimeUnit.HOURS.toSeconds(12L);
        // Debug builds use 120 seconds; other builds use 12 × 3600 = 43200 seconds.
        long minimumFetchInterval = Prefs.debugBuild ? 120L : defaultFetchInterval;
        Task fetchTask = remoteConfigManager.remoteConfig.fetch(minimumFetchInterval);
        RemoteConfigFetchListener listener = new RemoteConfigFetchListener<>(remoteConfigManager);
        // The fetch is not awaited, and its listener handles completion, so the sync result does
        // not depend on it.
        fetchTask.addOnCompleteListener(listener);
        return n;
    }
}
