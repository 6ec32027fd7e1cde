/*
 * Completion step for a from-background sync: it runs the base TimedAction step, stores one shared
 * current time as both the general SYNC and the FROM_BACKGROUND_SYNC timestamps, and then reports
 * FROM_BACKGROUND_SYNC as finished through the worker's sync notifier.
 */
package app.sync.worker;

import app.units.Timestamp;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;
import app.sync.TimedAction;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFromBackgroundSyncWorker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.SingleSubscriber;

public final class FromBackgroundSyncTask extends TimedAction<Object> {

    public final FitnessFromBackgroundSyncWorker worker;

    public FromBackgroundSyncTask(@NotNull final FitnessFromBackgroundSyncWorker worker, @Nullable final SingleSubscriber singleSubscriber, @NotNull String message) {
        super(null, message);
        this.worker = worker;
    }

    @Override
    public void call() {
        super.call();
        Timestamp now = Timestamp.Companion.now();
        // Reading the time once makes both saved timestamps exactly equal, rather than a few
        // milliseconds apart.
        SyncStatusHelper.saveSyncTimestamp(ActivityCountType.SYNC, now);
        SyncStatusHelper.saveSyncTimestamp(ActivityCountType.FROM_BACKGROUND_SYNC, now);

        worker.getSyncNotifier().notifySyncFinished(ActivityCountType.FROM_BACKGROUND_SYNC);
    }
}
