// Runs the sync after a login: the user, their settings and their club.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import app.android.common.structure.domain.prefs.UserSettingsPrefsDataMapper
import app.main.common.structure.domain.api.usersettings.requester.UserSettingsRequester
import app.main.common.structure.domain.model.usersettings.SettingsStore
import app.sync.ActivityCountType
import app.usersettings.sync.UserSettingsDownload
import app.usersettings.sync.UserSettingsSyncTask
import app.usersettings.sync.UserSettingsUpload

import rx.Single

/**
 * Runs the sync after a login: the member's account settings (UserSettingsSyncTask: sends those
 * changed here, else reads the server's), then records the user, settings and club syncs. The user
 * and club tasks (UserSyncTask) are not in the build yet.
 */
class FitnessLoginSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> {
        val requester = UserSettingsRequester()
        val prefsDataMapper = UserSettingsPrefsDataMapper()
        val userSettingsSyncTask = UserSettingsSyncTask().apply {
            downloadTask = UserSettingsDownload().apply {
                userSettingsRequester = requester
                userSettingsPrefsDataMapper = prefsDataMapper
            }
            uploadTask = UserSettingsUpload().apply {
                userSettingsRequester = requester
                settingsStore = SettingsStore()
                userSettingsPrefsDataMapper = prefsDataMapper
            }
        }
        return userSettingsSyncTask.createSyncObservable().flatMap {
            stampAndNotify("login sync task finished", ActivityCountType.USER, ActivityCountType.USER_SETTINGS, ActivityCountType.CLUB)
        }
    }
}
