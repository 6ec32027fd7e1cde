// Runs the sync when the app comes back from the background: the Google Fit import and the plan and activities sync (FromBackgroundSyncOnSubscribe), the club app settings, then FromBackgroundSyncTask.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.settings2.ClubAppSettingsSync
import app.sync.worker.FromBackgroundSyncTask
import app.util.CommonUtils

import rx.Single
import app.sync.worker.FromBackgroundSyncOnSubscribe

/**
 * Runs the sync when the app comes back from the background: the Google Fit import and the plan and
 * activities sync, the club app settings (home screen and navigation items; a failed download leaves
 * the stored ones), then FromBackgroundSyncTask.
 */
class FitnessFromBackgroundSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        Single.create(FromBackgroundSyncOnSubscribe(this))
            .flatMap { ClubAppSettingsSync().sync().onErrorReturn { error -> CommonUtils.logThrowable(error); 0 } }
            .flatMap { runTask { FromBackgroundSyncTask(this, null, "from background sync task finished") } }
}
