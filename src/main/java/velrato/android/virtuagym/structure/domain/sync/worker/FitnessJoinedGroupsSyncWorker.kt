// Runs the sync of the groups the member joined.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType

import rx.Single

/** Runs the sync of the groups the member joined. */
class FitnessJoinedGroupsSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = stampAndNotify("joined groups sync task finished", ActivityCountType.GROUPS)
}
