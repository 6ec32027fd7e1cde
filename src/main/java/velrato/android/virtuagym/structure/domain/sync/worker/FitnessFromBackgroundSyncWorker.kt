// Runs the sync when the app comes back from the background (FromBackgroundSyncTask).
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.FromBackgroundSyncTask

import rx.Single

/** Runs the sync when the app comes back from the background (FromBackgroundSyncTask). */
class FitnessFromBackgroundSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = runTask { FromBackgroundSyncTask(this, null, "from background sync task finished") }
}
