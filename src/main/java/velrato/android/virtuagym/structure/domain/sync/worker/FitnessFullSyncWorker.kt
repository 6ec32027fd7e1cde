// Runs the full sync: the Google Fit import, the activity definitions and the activities, then publishes the app-wide sync state.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.activity.definition.sync.ActivityDefinitionSyncTasks
import app.activity.sync.ActivitySyncTasks
import app.sync.ActivityCountType

import rx.Single

/**
 * Runs the full sync (FullSyncOnSubscribe): the Google Fit import, then the plan and activities
 * sync, of which the activity definitions (ActivityDefinitionSyncTask, before the activities that
 * name them) and the activity sync (ActivitySyncTask) are in the build; the plan definitions,
 * plan instances and heart rate steps are not yet. Then publishes the app-wide sync state.
 */
class FitnessFullSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        googleFitSyncTask.syncActivities()
            .flatMap { ActivityDefinitionSyncTasks.activityDefinitionSyncTask().syncActivityDefinitions() }
            .flatMap { ActivitySyncTasks.activitySyncTask(applicationContext, syncNotifier).createSyncSingle() }
            .flatMap { stampAndNotify("full sync task finished", ActivityCountType.SYNC) }
}
