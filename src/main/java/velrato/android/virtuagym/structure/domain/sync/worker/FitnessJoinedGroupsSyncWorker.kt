// Runs the sync of the groups the member joined.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.groups.sync.JoinedGroupsSyncTasks

import rx.Single

/**
 * Runs the sync of the groups the member joined (GroupsSyncAction): reads them from the server,
 * replaces the stored joined groups with them, and tells the group listeners.
 */
class FitnessJoinedGroupsSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        Single.create(JoinedGroupsSyncTasks.groupsSyncAction(applicationContext, syncNotifier).GroupsSyncSubscriber())
}
