package app.sync;

import rx.functions.Action1;

/**
 * An abstract class that subscribes to {@link SyncState}
 * and executes the {@link SyncStateListener#onSyncFinished()} method when the
 * specified SyncState has indeed finished it's progress
 */
public abstract class SyncStateListener implements Action1<SyncState> {

    /**
     * The default is the overall SYNC state; subclasses set this field to wait for another state.
     */
    public SyncState syncState = ActivityCountType.SYNC;

    @Override
    public void call(SyncState syncState) {
        // Compared by identity, so the exact same state instance must be published.
        if (syncState == this.syncState) {
            onSyncFinished();
        }
    }

    public abstract void onSyncFinished();
}
