package app.sync;

import app.api.error.ApiException;
import app.model.ObservableLoader;
import app.util.CommonUtils;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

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
    public static final PublishSubject<SyncState> syncStateSubject = PublishSubject.create();
    public static final PublishSubject<ApiException> syncErrorSubject = PublishSubject.create();
    public static final PublishSubject<Void> syncStartSubject = PublishSubject.create();
    public static final PublishSubject<Void> syncRetrySubject = PublishSubject.create();
    public static final PublishSubject<Void> syncCancelledSubject = PublishSubject.create();

    /** The finished and started syncs, under the names the screens subscribe to. */
    public static final Observable<SyncState> SYNC_FINISHED = syncStateSubject;
    public static final Observable<SyncState> syncFinished = syncStateSubject;
    public static final Observable<Void> SYNC_STARTED = syncStartSubject;

    @Inject
    public SyncBus() {
    }

    /**
     * Publishes the finished syncing through the {@link SyncState}
     */
    public void notifySyncFinished(SyncState syncState) {
        CommonUtils.logMessage("SyncBus", syncState.toString() + " sync finished");
        // Publishing goes through the subject's inner observer; subscribers receive the state on
        // the calling thread.
        syncStateSubject.onNext(syncState);
    }
}
