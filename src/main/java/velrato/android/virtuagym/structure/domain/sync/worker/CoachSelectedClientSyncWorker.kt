// Runs the sync of the client the coach has selected (CoachSelectedClientSyncTask).
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.CoachSelectedClientSyncTask

import rx.Single

/** Runs the sync of the client the coach has selected (CoachSelectedClientSyncTask). */
class CoachSelectedClientSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = runTask { CoachSelectedClientSyncTask(this, null, "coach selected client sync task finished") }
}
