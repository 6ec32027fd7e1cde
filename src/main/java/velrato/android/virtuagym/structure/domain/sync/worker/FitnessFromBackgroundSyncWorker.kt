// Runs the sync when the app comes back from the background: the Google Fit import and the plan and activities sync (FromBackgroundSyncOnSubscribe), then FromBackgroundSyncTask.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.worker.FromBackgroundSyncTask

import rx.Single
import app.sync.worker.FromBackgroundSyncOnSubscribe

/** Runs the sync when the app comes back from the background: the Google Fit import and the plan and activities sync, then FromBackgroundSyncTask. */
class FitnessFromBackgroundSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        Single.create(FromBackgroundSyncOnSubscribe(this)).flatMap { runTask { FromBackgroundSyncTask(this, null, "from background sync task finished") } }
}
