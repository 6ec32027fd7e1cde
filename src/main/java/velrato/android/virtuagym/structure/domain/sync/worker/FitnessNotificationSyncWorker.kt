// Runs the sync of the member's notifications.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters


import rx.Single

/** Runs the sync of the member's notifications. */
class FitnessNotificationSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = stampAndNotify("notification sync task finished")
}
