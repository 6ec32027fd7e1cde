/*
 * Exposes the habits sync as a Single<Number> backed by HabitsSyncSubscriber. Creating it does no
 * work, and each subscription runs the habits sync again.
 */
package app.habits.sync;

import app.sync.feature.SyncFeatureChecker;
import app.sync.task.SyncTask;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class HabitsSyncAction extends SyncTask {
    public SyncFeatureChecker habitsStore;

    public Single<Number> syncHabits() {
        HabitsSyncSubscriber habitsSyncSubscriber = new HabitsSyncSubscriber<>(this);
        Single<Number> single = Single.create(habitsSyncSubscriber);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        …t.onSuccess(0L)\n        }");
        return single;
    }
}
