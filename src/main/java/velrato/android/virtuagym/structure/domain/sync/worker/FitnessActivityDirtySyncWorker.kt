// Runs the sync of the activities changed on the device.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.activity.sync.ActivitySyncTasks

import rx.Single

/**
 * Runs the sync of the activities changed on the device: sends the deleted, new and changed ones
 * to the server and tells the activity listeners.
 */
class FitnessActivityDirtySyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = ActivitySyncTasks.dirtyActivitySync(applicationContext, syncNotifier)
}
