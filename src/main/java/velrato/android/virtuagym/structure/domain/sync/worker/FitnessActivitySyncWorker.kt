// Runs the sync of the member's activities.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType

import rx.Single

/** Runs the sync of the member's activities. */
class FitnessActivitySyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = stampAndNotify("activity sync task finished", ActivityCountType.ACTIVITY)
}
