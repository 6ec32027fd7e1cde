/*
 * Completion step for a sync of one selected coach client: it runs the base TimedAction step,
 * stores the current time as the general SYNC timestamp, and then reports COACH_CLIENT as finished
 * through the worker's sync notifier. Saving comes before notifying, so the timestamp exists when
 * the notifier runs.
 */
package app.sync.worker;

import app.units.Timestamp;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;
import app.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.sync.worker.CoachSelectedClientSyncWorker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.SingleSubscriber;

public final class CoachSelectedClientSyncTask extends TimedAction<Object> {

    public final CoachSelectedClientSyncWorker worker;

    public CoachSelectedClientSyncTask(
        @NotNull final CoachSelectedClientSyncWorker worker,
        @Nullable final SingleSubscriber singleSubscriber,
        @NotNull String message
    ) {
        super(null, message);
        this.worker = worker;
    }

    @Override
    public void call() {
        super.call();
        SyncStatusHelper.saveSyncTimestamp(ActivityCountType.SYNC, Timestamp.Companion.now());

        worker.getSyncNotifier().notifySyncFinished(ActivityCountType.COACH_CLIENT);
    }

}
