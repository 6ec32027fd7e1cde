/*
 * Lists the sync jobs; its one constant ties the key achievement_sync to AchievementSyncWorker and
 * SyncMode.RETRIEVE_NON_EDITABLE in one SyncWorkerType.
 */
package achievement.sync;

import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;

import app.workers.SyncMode;
import app.workers.SyncWorkerManager.SyncWorkerType;

public enum SyncJobType {

    /* Achievement Sync Related Jobs */
    ACHIEVEMENT_SYNC(new SyncWorkerType("achievement_sync",
            AchievementSyncWorker.class,
            SyncMode.RETRIEVE_NON_EDITABLE));

    public final SyncWorkerType type;

    SyncJobType(SyncWorkerType type) {
        this.type = type;
    }

    public final SyncWorkerType getType() {
        return type;
    }
}
