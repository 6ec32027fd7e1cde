// Runs the sync of the member's notifications.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.core.data.store.notification.DataMapper
import app.core.fitness.main.domain.api.notification.requester.SyncRequester
import app.sync.notification.NotificationDownloadTask
import app.sync.notification.NotificationSync

import rx.Single

/**
 * Runs the sync of the member's notifications (NotificationDownloadTask): downloads their new
 * state from the server and stores it in the notification table, then records the sync.
 */
class FitnessNotificationSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> {
        val task = NotificationDownloadTask().apply {
            downloadNotifications = NotificationSync().apply {
                requester = SyncRequester()
                dataMapper = DataMapper()
            }
        }
        return task.createDownload().flatMap { stampAndNotify("notification sync task finished") }
    }
}
