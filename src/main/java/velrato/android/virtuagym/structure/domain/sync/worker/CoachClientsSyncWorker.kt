// Runs the sync of all the coach's clients: downloads and stores them (ClientsDownload), then CoachClientsSyncTask.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.coach.client.ClientsDownload
import app.sync.worker.CoachClientsSyncTask

import rx.Single

/** Downloads and stores the coach's clients, then stamps the sync and tells the listeners (CoachClientsSyncTask). */
class CoachClientsSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = ClientsDownload().download().flatMap { runTask { CoachClientsSyncTask(this, null, "coach clients sync task finished") } }
}
