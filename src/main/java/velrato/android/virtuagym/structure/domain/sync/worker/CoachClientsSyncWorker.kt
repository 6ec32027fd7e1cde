// Runs the sync of all the coach's clients (CoachClientsSyncTask).
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.CoachClientsSyncTask

import rx.Single

/** Runs the sync of all the coach's clients (CoachClientsSyncTask). */
class CoachClientsSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = runTask { CoachClientsSyncTask(this, null, "coach clients sync task finished") }
}
