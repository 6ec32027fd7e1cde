/*
 * Flat-map step run after synced activities are cleared. It ignores the clear result and starts
 * the task's force-insert download.
 */
package app.activity.sync;

import rx.Single;
import rx.functions.Func1;

public final class ForceInsertActivitiesMapper<T, R> implements Func1 {

    public final ActivitySyncTask.ActivitySyncAction outer;

    @Override
    public Object call(Object it) {
        // The field is read when the clear succeeds, not when the mapper is built, so it must be
        // assigned by then.
        ForceInsertActivities downloadForceInsertActivities =
                this.outer.getActivitySyncTask().downloadForceInsertActivities;
        if (downloadForceInsertActivities == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("downloadForceInsertActivities");
            throw null;
        }
        return Single.create(downloadForceInsertActivities);
    }

    public ForceInsertActivitiesMapper(ActivitySyncTask.ActivitySyncAction outer) {
        this.outer = outer;
    }
}
