// Runs the full sync: the Google Fit import, then publishes the app-wide sync state.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType

import rx.Single

/** Runs the full sync: the Google Fit import, then publishes the app-wide sync state. */
class FitnessFullSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        googleFitSyncTask.syncActivities().flatMap { stampAndNotify("full sync task finished", ActivityCountType.SYNC) }
}
