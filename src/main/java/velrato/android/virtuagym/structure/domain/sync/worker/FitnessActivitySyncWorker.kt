// Runs the sync of the member's activities.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.activity.sync.ActivitySyncTasks

import rx.Single
import velrato.android.common.structure.domain.util.ui.view.getAppComponent

/**
 * Runs the sync of the member's activities (ActivitySyncTask): sends the activities deleted, added
 * and changed on this device, reads those changed on the server, and tells the activity listeners;
 * then sets the joined-event reminder again, as a booked class's activity is stored by this sync.
 */
class FitnessActivitySyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = ActivitySyncTasks.activitySyncTask(applicationContext, syncNotifier).createSyncSingle()
        .doOnSuccess { getAppComponent().reminderNotificationModel().scheduleJoinedEventsReminder().subscribe({}, {}) }
}
