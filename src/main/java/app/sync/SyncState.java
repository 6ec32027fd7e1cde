package app.sync;

/**
 * Abstract implementation of the
 * SyncState that is used in {@link SyncBus}
 * for retrieving the specified sync progress
 */
public interface SyncState {
}
