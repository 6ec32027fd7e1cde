/*
 * Completion step for a sync of all coach clients: it runs the base TimedAction step, saves the
 * current time as the general SYNC timestamp, and then reports ALL_COACH_CLIENTS as finished
 * through the worker's sync notifier. It differs from ClubSyncTask only in the worker type and the
 * type reported.
 */
package app.sync.worker;

import app.units.Timestamp;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;
import app.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.sync.worker.CoachClientsSyncWorker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.SingleSubscriber;

public final class CoachClientsSyncTask extends TimedAction<Object> {

    public final CoachClientsSyncWorker worker;

    public CoachClientsSyncTask(
            @NotNull final CoachClientsSyncWorker worker,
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

        worker.getSyncNotifier().notifySyncFinished(ActivityCountType.ALL_COACH_CLIENTS);
    }

}
