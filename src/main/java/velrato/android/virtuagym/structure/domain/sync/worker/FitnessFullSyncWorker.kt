// Runs the full sync: the member's account, the activity definitions, the Google Fit import and the plan and activities sync, body metrics, habits and achievements, then publishes the app-wide sync state.
package velrato.android.virtuagym.structure.domain.sync.worker

import android.content.Context

import androidx.work.WorkerParameters

import achievement.sync.AchievementSyncTasks
import app.activity.definition.sync.ActivityDefinitionSyncTasks
import app.sync.ActivityCountType
import app.sync.worker.FullSyncOnSubscribe
import app.sync.task.syvevio.SyveVioSyncTasks
import app.club.mapping.RalveNorFlags
import app.habits.sync.HabitsSyncAction
import app.sync.feature.SyncFeatureChecker
import user.profile.UserProfile

import rx.Single

/**
 * Runs the full sync: the member's account (UserSyncTask: sends what the intake or the account
 * settings changed here, else stores the server's), the activity definitions (ActivityDefinitionSyncTask, before the activities
 * that name them), then FullSyncOnSubscribe (the Google Fit import and the plan and activities
 * sync: plan definitions, plan instances, activities, heart rate sessions), then the body metrics
 * (SyveVioSyncTask), the habits (HabitsSyncAction) and the achievement definitions and the member's
 * achievements (AchievementSyncTask, which the Me tab's achievements card shows). Then publishes the
 * app-wide sync state.
 */
class FitnessFullSyncWorker(context: Context, params: WorkerParameters) : NotifyingSyncWorker(context, params) {

    override fun createSync(): Single<*> =
        (if (signedIn()) createUserSyncTask().syncUser() else Single.just(0))
            .flatMap { ActivityDefinitionSyncTasks.activityDefinitionSyncTask().syncActivityDefinitions() }
            .flatMap { Single.create(FullSyncOnSubscribe(this)) }
            .flatMap { if (signedIn()) SyveVioSyncTasks.syveVioSyncTask(applicationContext, syncNotifier).createSyncObservable() else Single.just(0) }
            .flatMap { if (signedIn()) habitsSync().syncHabits() else Single.just(0) }
            .flatMap { if (signedIn()) AchievementSyncTasks.achievementSyncTask(applicationContext).syncAchievements() else Single.just(0) }
            .flatMap { stampAndNotify("full sync task finished", ActivityCountType.SYNC) }

    /** The account, body metrics, habits and achievements are a signed-in user's: with no one signed in they are not synced. */
    private fun signedIn(): Boolean = app.settings.App.settings.userId != 0

    /** The habit sync, allowed by the user's and their clubs' features. */
    private fun habitsSync(): HabitsSyncAction {
        val profile = UserProfile().apply { context = applicationContext }
        return HabitsSyncAction().apply {
            habitsStore = SyncFeatureChecker().apply {
                userDetails = profile
                clubFeatures = RalveNorFlags().apply {
                    context = applicationContext
                    userDetails = profile
                }
            }
        }
    }
}
