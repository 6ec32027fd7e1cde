package app.sync;

import app.api.error.ApiException;
import app.model.ObservableLoader;
import app.util.CommonUtils;

import x2.z.a;

/**
 * This class provides means to subscribe to data syncing events.
 * Syncing can be completed or retried. It is also possible to fail
 * to sync the data because of {@link ApiException} or because it
 * was cancelled elsewhere before the process was completed.
 */
public class SyncBus extends ObservableLoader {

    /**
     * Static subjects are shared by every SyncBus instance across the app.
     */
    public static final a<SyncState> syncStateSubject = a.r();
    public static final a<ApiException> syncErrorSubject = a.r();
    public static final a<Void> syncStartSubject = a.r();
    public static final a<Void> syncRetrySubject = a.r();
    public static final a<Void> syncCancelledSubject = a.r();

    /**
     * Publishes the finished syncing through the {@link SyncState}
     */
    public void notifySyncFinished(SyncState syncState) {
        CommonUtils.logMessage("SyncBus", syncState.toString() + " sync finished");
        // Publishing goes through the subject's inner observer; subscribers receive the state on
        // the calling thread.
        syncStateSubject.h.b(syncState);
    }
}
