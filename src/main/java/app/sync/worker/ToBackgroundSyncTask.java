/*
 * Completion step for a to-background sync: it runs the base TimedAction step, saves a single
 * current time as both the general SYNC and the TO_BACKGROUND_SYNC timestamps, and then reports
 * TO_BACKGROUND_SYNC as finished through the worker's sync notifier.
 */
package app.sync.worker;

import app.units.Timestamp;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;
import app.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessToBackgroundSyncWorker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.SingleSubscriber;

public final class ToBackgroundSyncTask extends TimedAction<Object> {

    public final FitnessToBackgroundSyncWorker worker;

    public ToBackgroundSyncTask(@NotNull final FitnessToBackgroundSyncWorker worker, @Nullable final SingleSubscriber singleSubscriber, @NotNull String message) {
        super(null, message);
        this.worker = worker;
    }

    @Override
    public void call() {
        super.call();
        // Read once so the two saved timestamps match exactly and are written before the notifier
        // runs.
        Timestamp now = Timestamp.Companion.now();

        SyncStatusHelper.saveSyncTimestamp(ActivityCountType.SYNC, now);
        SyncStatusHelper.saveSyncTimestamp(ActivityCountType.TO_BACKGROUND_SYNC, now);

        worker.getSyncNotifier().notifySyncFinished(ActivityCountType.TO_BACKGROUND_SYNC);
    }
}
