// Runs the achievement sync: the achievement definitions and the member's achievement instances.
package velrato.android.features.achievements.domain.sync

import android.content.Context

import androidx.work.WorkerParameters

import achievement.sync.AchievementSyncTasks
import app.sync.ActivityCountType

import rx.Single

import velrato.android.virtuagym.structure.domain.sync.worker.NotifyingSyncWorker

/**
 * Runs the achievement sync scheduled by SyncJobType.ACHIEVEMENT_SYNC (AchievementSyncTask): reads
 * the achievement definitions and the member's instances from the server, stores them, and tells
 * their listeners through the sync bus.
 */
class AchievementSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        AchievementSyncTasks.achievementSyncTask(applicationContext).syncAchievements().doOnSuccess {
            syncNotifier.notifySyncFinished(ActivityCountType.ACHIEVEMENT_DEFINITION)
            syncNotifier.notifySyncFinished(ActivityCountType.ACHIEVEMENT_INSTANCE)
        }
}
