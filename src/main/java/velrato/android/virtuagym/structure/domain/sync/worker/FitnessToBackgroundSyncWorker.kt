// Runs the sync when the app goes to the background (ToBackgroundSyncTask).
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.ToBackgroundSyncTask

import rx.Single

/** Runs the sync when the app goes to the background (ToBackgroundSyncTask). */
class FitnessToBackgroundSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = runTask { ToBackgroundSyncTask(this, null, "to background sync task finished") }
}
