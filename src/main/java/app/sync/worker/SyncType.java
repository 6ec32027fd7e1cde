/*
 * Lists each kind of background sync and pairs it with a SyncWorkerType built from a unique name
 * string and the worker class that performs it. Callers reach the worker setup through the type
 * field or getType. Only JOINED_GROUPS_SYNC passes an explicit SyncMode; every other constant uses
 * the two-argument constructor, so any mode they get comes from SyncWorkerType itself.
 */
package app.sync.worker;

import app.workers.SyncMode;
import app.workers.SyncWorkerManager.SyncWorkerType;
import velrato.android.virtuagym.structure.domain.sync.worker.ClubSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.CoachClientsSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.CoachSelectedClientSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessActivityDirtySyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessActivitySyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFromBackgroundSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessJoinedGroupsSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessLoginSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessNotificationSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessToBackgroundSyncWorker;
import org.jetbrains.annotations.NotNull;

public enum SyncType {
    LOGIN_SYNC(new SyncWorkerType("login_sync", FitnessLoginSyncWorker.class)),
    FULL_SYNC(new SyncWorkerType("full_sync", FitnessFullSyncWorker.class)),
    TO_BACKGROUND_SYNC(new SyncWorkerType("to_background_sync", FitnessToBackgroundSyncWorker.class)),
    FROM_BACKGROUND_SYNC(new SyncWorkerType("from_background_sync", FitnessFromBackgroundSyncWorker.class)),
    NOTIFICATION_SYNC(new SyncWorkerType("notification_sync", FitnessNotificationSyncWorker.class)),
    /**
     * The extra RETRIEVE_NON_EDITABLE mode is the only per-constant setting beyond name and class;
     * adding a mode to another entry changes that worker's setup.
     */
    JOINED_GROUPS_SYNC(new SyncWorkerType("joined_groups_sync", FitnessJoinedGroupsSyncWorker.class, SyncMode.RETRIEVE_NON_EDITABLE)),
    ACTIVITY_SYNC(new SyncWorkerType("activity_sync", FitnessActivitySyncWorker.class)),
    ACTIVITY_DIRTY_SYNC(new SyncWorkerType("activity_dirty_sync", FitnessActivityDirtySyncWorker.class)),
    CLUB_SYNC(new SyncWorkerType("club_sync", ClubSyncWorker.class)),
    COACH_CLIENTS_SYNC(new SyncWorkerType("coach_clients_sync", CoachClientsSyncWorker.class)),
    COACH_SELECTED_CLIENT_SYNC(new SyncWorkerType("coach_selected_client_sync", CoachSelectedClientSyncWorker.class));

    /**
     * Set once per constant at enum initialisation and never null, as the constructor parameter is
     * marked NotNull; getType returns this same object, so callers share one instance per sync
     * kind.
     */
    public final SyncWorkerType type;

    SyncType(@NotNull final SyncWorkerType type) {
        this.type = type;
    }

    @NotNull
    public final SyncWorkerType getType() {
        return type;
    }
}
