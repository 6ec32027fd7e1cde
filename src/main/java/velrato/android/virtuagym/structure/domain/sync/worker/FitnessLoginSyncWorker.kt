// Runs the sync after a login: the user, their settings and their club.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.work.WorkerParameters

import app.android.common.structure.domain.prefs.UserSettingsPrefsDataMapper
import app.club.storage.write.ClubInsert
import app.core.data.api.club.repository.FeatureFlagsImpl
import app.di.component.ActivityComponent
import app.main.common.structure.domain.api.usersettings.requester.UserSettingsRequester
import app.main.common.structure.domain.model.usersettings.SettingsStore
import app.settings.App
import app.sync.ActivityCountType
import app.ui.extensions.appComponent
import app.usersettings.sync.UserSettingsDownload
import app.usersettings.sync.UserSettingsSyncTask
import app.usersettings.sync.UserSettingsUpload

import common.base.data.api.club.parser.FeatureFlagsStore
import feature.flags.FeatureFlagRecord

import rx.Single

/**
 * Runs the sync after a login: the member's account (UserSyncTask: merges the stored and the
 * server's user, cleans what a changed account, unit or club list makes stale, fetches the remote
 * config), the account settings (UserSettingsSyncTask: sends those changed here, else reads the
 * server's), then the member's clubs (stored for the club switcher and the club's screens, each
 * with its feature switches), and
 * records the user, settings and club syncs.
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
        return createUserSyncTask().syncUser()
            .flatMap { userSettingsSyncTask.createSyncObservable() }
            .flatMap { syncClubs() }
            .flatMap {
                stampAndNotify("login sync task finished", ActivityCountType.USER, ActivityCountType.USER_SETTINGS, ActivityCountType.CLUB)
            }
    }

    /** The club step: the member's clubs as the server has them, stored over the stored ones, with their switches; the primary club's superclub (0 for none) goes into the settings. */
    private fun syncClubs(): Single<Int> {
        val components = object : ActivityComponent(appComponent, { null as FragmentActivity? }) {}
        val clubs = FeatureFlagsImpl().apply {
            apiExecutor = (app.android.common.structure.domain.base.di.injector.CommonInjector.getApplicationComponent() as app.di.component.ConverterProvider).apiExecutor()
            clubResponseParser = common.base.data.api.club.parser.ClubResponseParser()
            clubMapper = clubMapper()
            userDetails = components.userProfile()
            resourceProvider = appComponent.resourceProvider()
        }
        return clubs.refresh()
            .doOnSuccess { list -> list.find { it.id == App.settings.primaryClubId }?.let { App.settings.putLong("primary_club.superclub_id", it.remoteId ?: 0L) } }
            .doOnSuccess { list -> saveFeatureFlags(list.flatMap { it.features }) }
            .flatMap { ClubInsert(it).toObservable() }
    }

    /** Each club's switches go into the club feature table; those any club turns on and the primary club's go into the settings. */
    private fun saveFeatureFlags(records: List<FeatureFlagRecord>) {
        FeatureFlagsStore().apply {
            saveAll(records)
            saveEnabledByAnyClub(records)
            applyToSettings(App.settings.primaryClubId)
        }
    }
}
