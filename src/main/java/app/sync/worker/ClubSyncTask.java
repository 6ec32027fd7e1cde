/*
 * Runs the base TimedAction step first, then saves the current time as the general SYNC timestamp
 * and tells the worker's sync notifier that the CLUB sync finished. The timestamp is stored before
 * the notifier is called, so it is already written when notification happens.
 */
package app.sync.worker;

import app.units.Timestamp;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;
import app.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.sync.worker.ClubSyncWorker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.SingleSubscriber;

public final class ClubSyncTask extends TimedAction<Object> {

    public final ClubSyncWorker worker;

    public ClubSyncTask(@NotNull final ClubSyncWorker worker, @Nullable final SingleSubscriber singleSubscriber, @NotNull String message) {
        super(null, message);
        this.worker = worker;
    }

    @Override
    public void call() {
        super.call();
        SyncStatusHelper.saveSyncTimestamp(ActivityCountType.SYNC, Timestamp.Companion.now());

        worker.getSyncNotifier().notifySyncFinished(ActivityCountType.CLUB);
    }
}
