// Runs the achievement sync: the achievement definitions and the member's achievement instances.
package velrato.android.features.achievements.domain.sync

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType

import rx.Single

import velrato.android.virtuagym.structure.domain.sync.worker.NotifyingSyncWorker

/**
 * Runs the achievement sync scheduled by SyncJobType.ACHIEVEMENT_SYNC: stamps the sync times of the
 * achievement definitions and instances and tells their listeners through the sync bus.
 */
class AchievementSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = stampAndNotify(
        "achievement sync task finished",
        ActivityCountType.ACHIEVEMENT_DEFINITION,
        ActivityCountType.ACHIEVEMENT_INSTANCE,
    )
}
