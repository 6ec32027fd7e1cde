/*
 * Handles the completion of a remote config fetch task. On success it calls activate on the
 * FirebaseRemoteConfig held by the given RemoteConfigManager and logs the show_explore_tab string;
 * on failure it logs the exception message. The listener reads the manager's remoteConfig field,
 * so the manager must be built before the task completes.
 */
package app.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.util.CommonUtils;

public final class RemoteConfigFetchListener<TResult> implements OnCompleteListener<Void> {

    public final RemoteConfigManager remoteConfigManager;

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");

        if (task.isSuccessful()) {
            remoteConfigManager.remoteConfig.activate();
            CommonUtils.logDebug("REMOTE CONFIG : Fetch and activate succeeded");
            // Read the value from the activated config, falling back to the defaults
            FirebaseRemoteConfig handler = remoteConfigManager.remoteConfig;
            String showExploreTab = handler.getString("show_explore_tab");
            // If both lookups give null, a warning is logged and an empty string is used so the
            // debug line still prints.
            if (showExploreTab == null) {
                showExploreTab = handler.getString("show_explore_tab");
                if (showExploreTab == null) {
                    android.util.Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key 'show_explore_tab'.");
                    showExploreTab = "";
                }
            }
            CommonUtils.logDebug("REMOTE CONFIG : Firebase A/B explore tab experiment | User got show_explore_tab: " + showExploreTab);
        } else {
            Exception exception = task.getException();
            // String concatenation keeps this null-safe: a missing exception logs the text "null".
            CommonUtils.logError("REMOTE CONFIG : Fetch failed | " + (exception != null ? exception.getMessage() : null));
        }
    }

    public RemoteConfigFetchListener(RemoteConfigManager remoteConfigManager) {
        this.remoteConfigManager = remoteConfigManager;
    }
}
