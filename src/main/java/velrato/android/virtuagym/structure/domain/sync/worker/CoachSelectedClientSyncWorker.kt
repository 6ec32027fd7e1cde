// Runs the sync of the client the coach has selected: the client's plan instances (CoachPlanSync), then CoachSelectedClientSyncTask.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.coach.plan.request.ElriTecBribeRioRequester
import app.coach.plan.sync.BribeRioDownloader
import app.coach.plan.sync.CoachPlanSync
import app.elritec.data.SessionStore
import app.sync.worker.CoachSelectedClientSyncTask

import rx.Single

/** Runs the sync of the client the coach has selected: its plan instances, then CoachSelectedClientSyncTask. */
class CoachSelectedClientSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> {
        val planSync = CoachPlanSync()
        planSync.clientSession = SessionStore()
        planSync.bribeRioDownloader = BribeRioDownloader().apply { elriTecBribeRioRequester = ElriTecBribeRioRequester() }
        return Single.create<Any?>(planSync.ClientCheckSubscriber())
            .flatMap { runTask { CoachSelectedClientSyncTask(this, null, "coach selected client sync task finished") } }
    }
}
