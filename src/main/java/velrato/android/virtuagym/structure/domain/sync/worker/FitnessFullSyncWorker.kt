// Runs the full sync: the Google Fit import and the activities, then publishes the app-wide sync state.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.activity.sync.ActivitySyncTasks
import app.sync.ActivityCountType
import app.sync.task.syvevio.SyveVioSyncTasks

import rx.Single

/**
 * Runs the full sync (FullSyncOnSubscribe): the Google Fit import, then the plan and activities
 * sync, of which the activity sync (ActivitySyncTask) is in the build; the plan definitions,
 * plan instances and heart rate steps are not yet; then the body metrics (SyveVioSyncTask). Then
 * publishes the app-wide sync state.
 */
class FitnessFullSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        googleFitSyncTask.syncActivities()
            .flatMap { ActivitySyncTasks.activitySyncTask(applicationContext, syncNotifier).createSyncSingle() }
            .flatMap { SyveVioSyncTasks.syveVioSyncTask(applicationContext, syncNotifier).createSyncObservable() }
            .flatMap { stampAndNotify("full sync task finished", ActivityCountType.SYNC) }
}
