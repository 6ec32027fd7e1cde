// Base of the app's sync workers: runs the sync's tasks and tells listeners through the sync bus.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.work.WorkerParameters

import app.club.mapping.ClubMapper
import app.club.storage.ClubQuery
import app.club.storage.ClubStorage
import app.di.component.ActivityComponent
import app.mobile.platform.feature.data.api.user.requester.UserRequester
import app.mobile.platform.feature.data.db.user.UserDataMapper
import app.mobile.platform.feature.data.db.user.UserRepository
import app.mobile.platform.feature.data.switching.SwitchClub
import app.remoteconfig.RemoteConfigManager
import app.sync.ActivityCountType
import app.sync.user.task.UserSyncTask
import app.ui.extensions.appComponent
import app.sync.ClearCacheAction
import app.sync.SyncBus
import app.fit.sync.ContextHolder
import app.fit.sync.GoogleFitActivityInteractor
import app.googlefit.sync.GoogleFitActivitySync
import app.sync.plan.PlanAndActivitiesSyncTask
import app.sync.plan.PlanSyncTasks

import feature.flags.FeatureFlagCursorMapper
import googlefit.GoogleFitSettings
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper

import user.profile.UserProfile

import rx.Single
import rx.functions.Action0

import velrato.android.common.structure.domain.sync.worker.SyncWorker

/**
 * A sync worker whose finished syncs are published on the [SyncBus] ([syncNotifier]), so that the
 * screens waiting for a kind of data refresh when it has been synced.
 */
abstract class NotifyingSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    /** Publishes the finished syncs; the bus's subjects are shared by every instance. */
    val syncNotifier: SyncBus = SyncBus()

    /**
     * The Google Fit import of the full and background syncs: imports the activities tracked with
     * Google Fit since its last sync (when the member switched the connection on) and tells the
     * activity listeners.
     */
    val googleFitSyncTask: GoogleFitActivitySync by lazy {
        val profile = UserProfile().apply { this.context = applicationContext }
        GoogleFitActivitySync().apply {
            syncBus = syncNotifier
            activityInteractor = GoogleFitActivityInteractor().apply {
                userDetails = profile
                googleFit = GoogleFitSettings().apply { userDetails = profile }
                googleFitClient = ContextHolder().apply { this.context = applicationContext }
            }
        }
    }

    /**
     * The plan and activities sync of the full and background syncs: the plan definitions, the
     * plan instances, the activities and the heart rate sessions, one after the other.
     */
    val planAndActivitiesSyncTask: PlanAndActivitiesSyncTask by lazy {
        PlanSyncTasks.planAndActivitiesSyncTask(applicationContext, syncNotifier)
    }

    /** The user step, wired as the app's component wires its parts (no screen is involved), for the login, full and to-background syncs. */
    protected fun createUserSyncTask(): UserSyncTask {
        val components = object : ActivityComponent(appComponent, { null as FragmentActivity? }) {}
        return UserSyncTask().apply {
            cleaner = appComponent.applicationCleaner()
            clubDataMapper = ClubStorage()
            clubRepository = ClubQuery().apply { mapper = clubMapper() }
            firebaseAnalyticsInteractor = components.provideAnalyticsInteractor()
            firebaseRemoteConfigInteractor = RemoteConfigManager()
            switchClub = SwitchClub(components.provideClubSwitchInteractor())
            userDataMapper = UserDataMapper()
            userDetails = components.userProfile()
            userRequester = UserRequester()
            userRepository = UserRepository()
        }
    }

    protected fun clubMapper() = ClubMapper().apply {
        ralveNorMapper = FeatureFlagCursorMapper()
        clubSubscribedContentMapper = SubscribedContentMapper()
    }

    /**
     * Runs a task that reports its end only through [syncNotifier] (its subscriber is ignored),
     * as the tasks of the club, coach and background syncs do.
     */
    protected fun runTask(task: () -> Action0): Single<Long> =
        Single.fromCallable {
            task().call()
            0L
        }

    /**
     * Saves the last-sync time of each of [types] (the sync preferences) and then tells the
     * listeners of each type that its sync finished; emits the time it took.
     */
    protected fun stampAndNotify(name: String, vararg types: ActivityCountType): Single<Long> =
        Single.create<Long> { subscriber ->
            types.forEach { ClearCacheAction(null, "$name: ${it.name}", it).call() }
            types.forEach { syncNotifier.notifySyncFinished(it) }
            ClearCacheAction(subscriber, name, ActivityCountType.SYNC).call()
        }
}
