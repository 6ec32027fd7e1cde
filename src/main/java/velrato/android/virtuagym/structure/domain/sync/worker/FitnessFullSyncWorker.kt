// Runs the full sync of the member's data and publishes the app-wide sync state.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType

import rx.Single

/** Runs the full sync of the member's data and publishes the app-wide sync state. */
class FitnessFullSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = stampAndNotify("full sync task finished", ActivityCountType.SYNC)
}
