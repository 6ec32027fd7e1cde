// Runs the sync when the app goes to the background: sends what changed here, then ToBackgroundSyncTask.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.ToBackgroundSyncTask

import rx.Single
import app.sync.plan.PlanSyncTasks

/** Runs the sync when the app goes to the background: sends what changed here (SendPlanAndActivitiesSyncTask), then ToBackgroundSyncTask. */
class FitnessToBackgroundSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        PlanSyncTasks.sendPlanAndActivitiesSyncTask(applicationContext, syncNotifier).createSyncSingle()
            .flatMap { runTask { ToBackgroundSyncTask(this, null, "to background sync task finished") } }
}
