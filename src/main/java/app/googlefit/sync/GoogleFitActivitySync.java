package app.googlefit.sync;

import app.fit.sync.GoogleFitActivityInteractor;
import app.sync.ActivityCountType;
import app.sync.SyncBus;
import app.sync.task.SyncTask;

import t1.v.c.i;

import x2.j;

public final class GoogleFitActivitySync extends SyncTask {
    public GoogleFitActivityInteractor activityInteractor;
    public SyncBus syncBus;

    public j<Number> syncActivities() {
        GoogleFitActivityInteractor googleFitActivityInteractor = this.activityInteractor;
        if (googleFitActivityInteractor != null) {
            // Once the import finishes, listeners are told activities changed; the emitted count
            // is always zero.
            j<Number> d = googleFitActivityInteractor.importActivities().d(new x2.t.g() {
                @Override
                public Object call(Object o) {
                    SyncBus bus = GoogleFitActivitySync.this.syncBus;
                    if (bus == null) {
                        i.m("sycBus");
                        throw null;
                    }
                    bus.notifySyncFinished(ActivityCountType.ACTIVITY);
                    return 0;
                }
            });
            i.b(d, "googleFitActivityInterac\u2026      0\n                }");
            return d;
        }
        i.m("googleFitActivityInteractor");
        throw null;
    }
}
