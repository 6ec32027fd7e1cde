// Runs the sync of the activities changed on the device.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType

import rx.Single

/** Runs the sync of the activities changed on the device. */
class FitnessActivityDirtySyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = stampAndNotify("activity dirty sync task finished", ActivityCountType.ACTIVITY)
}
