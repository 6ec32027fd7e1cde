/*
 * Imports activities through GoogleFitActivityInteractor and, once the import emits, announces
 * ACTIVITY on the SyncBus; the returned Single then yields 0, whatever the import produced.
 */
package app.googlefit.sync;

import app.fit.sync.GoogleFitActivityInteractor;
import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.task.SyncTask;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class GoogleFitActivitySync extends SyncTask {
    public GoogleFitActivityInteractor activityInteractor;
    public SyncBus syncBus;

    public Single<Number> syncActivities() {
        GoogleFitActivityInteractor googleFitActivityInteractor = this.activityInteractor;
        if (googleFitActivityInteractor != null) {
            // The map runs only after a successful import, so an import error skips the bus
            // notification and reaches the subscriber as an error. An unset syncBus throws inside
            // the map instead.
            Single<Number> d = googleFitActivityInteractor.importActivities().map(new rx.functions.Func1() {
                @Override
                public Object call(Object o) {
                    SyncBus bus = GoogleFitActivitySync.this.syncBus;
                    if (bus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sycBus");
                        throw null;
                    }
                    bus.notifySyncFinished(ActivityCountType.ACTIVITY);
                    return 0;
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(d, "googleFitActivityInterac\u2026      0\n                }");
            return d;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googleFitActivityInteractor");
        throw null;
    }
}
