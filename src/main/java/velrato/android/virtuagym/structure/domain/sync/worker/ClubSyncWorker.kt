// Runs the club sync: downloads the club app settings, stamps the sync time and tells the club's listeners (ClubSyncTask).
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.settings2.ClubAppSettingsSync
import app.sync.worker.ClubSyncTask
import app.util.CommonUtils

import rx.Single

/**
 * Runs the club sync: downloads the club app settings (a failed download leaves the stored ones),
 * stamps the sync time and tells the club's listeners (ClubSyncTask).
 */
class ClubSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> = ClubAppSettingsSync().sync()
        .onErrorReturn { error -> CommonUtils.logThrowable(error); 0 }
        .flatMap { runTask { ClubSyncTask(this, null, "club sync task finished") } }
}
