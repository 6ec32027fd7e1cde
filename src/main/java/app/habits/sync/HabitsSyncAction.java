package app.habits.sync;

import app.sync.feature.SyncFeatureChecker;
import app.sync.task.SyncTask;

import t1.v.c.i;

import x2.j;

public final class HabitsSyncAction extends SyncTask {
    public SyncFeatureChecker habitsStore;

    public j<Number> syncHabits() {
        // Deferred: the habit sync only runs when the Single is subscribed.
        HabitsSyncSubscriber habitsSyncSubscriber = new HabitsSyncSubscriber<>(this);
        j<Number> single = new j<>(habitsSyncSubscriber);
        i.b(single, "Single.create {\n        …t.onSuccess(0L)\n        }");
        return single;
    }
}
