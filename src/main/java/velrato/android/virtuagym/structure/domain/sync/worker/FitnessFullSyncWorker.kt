// Runs the full sync: the Google Fit import and the plan and activities sync, then publishes the app-wide sync state.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType
import app.sync.worker.FullSyncOnSubscribe

import rx.Single

/**
 * Runs the full sync (FullSyncOnSubscribe): the Google Fit import and the plan and activities sync
 * (plan definitions, plan instances, activities, heart rate sessions). Then publishes the app-wide
 * sync state.
 */
class FitnessFullSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        Single.create(FullSyncOnSubscribe(this))
            .flatMap { stampAndNotify("full sync task finished", ActivityCountType.SYNC) }
}
