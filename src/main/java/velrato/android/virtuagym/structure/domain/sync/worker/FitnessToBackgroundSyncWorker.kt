// Runs the sync when the app goes to the background: sends what changed here (the member's account, plans and activities), then ToBackgroundSyncTask.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.ToBackgroundSyncTask

import rx.Single
import app.sync.plan.PlanSyncTasks

/**
 * Runs the sync when the app goes to the background: sends what changed here (the member's account as
 * the intake or the account settings stored it, through UserSyncTask while someone is signed in; then
 * SendPlanAndActivitiesSyncTask), then ToBackgroundSyncTask.
 */
class FitnessToBackgroundSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        (if (app.settings.App.settings.userId != 0) createUserSyncTask().syncUser() else Single.just(0))
            .flatMap { PlanSyncTasks.sendPlanAndActivitiesSyncTask(applicationContext, syncNotifier).createSyncSingle() }
            .flatMap { runTask { ToBackgroundSyncTask(this, null, "to background sync task finished") } }
}
