// Runs the club sync: stamps the sync time and tells the club's listeners (ClubSyncTask).
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.ClubSyncTask

import rx.Single

/** Runs the club sync: stamps the sync time and tells the club's listeners (ClubSyncTask). */
class ClubSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = runTask { ClubSyncTask(this, null, "club sync task finished") }
}
