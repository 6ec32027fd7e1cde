// Runs the sync when the app comes back from the background: the Google Fit import, then FromBackgroundSyncTask.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.FromBackgroundSyncTask

import rx.Single

/** Runs the sync when the app comes back from the background: the Google Fit import, then FromBackgroundSyncTask. */
class FitnessFromBackgroundSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        googleFitSyncTask.syncActivities().flatMap { runTask { FromBackgroundSyncTask(this, null, "from background sync task finished") } }
}
