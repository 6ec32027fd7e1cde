// Runs the sync after a login: the user, their settings and their club.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.sync.ActivityCountType

import rx.Single

/** Runs the sync after a login: the user, their settings and their club. */
class FitnessLoginSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = stampAndNotify("login sync task finished", ActivityCountType.USER, ActivityCountType.USER_SETTINGS, ActivityCountType.CLUB)
}
