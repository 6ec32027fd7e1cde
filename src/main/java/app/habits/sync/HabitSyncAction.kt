/*
 * Decides whether habits sync may run and, if so, runs a default sync task; otherwise it only logs
 * a skip. Both checks read the habits store held by the subscriber's sync object.
 */
package app.habits.sync

import app.habit.model.Habit
import feature.flags.Feature
import kotlinx.coroutines.CoroutineScope
import app.habit.sync.DefaultSyncTask
import app.sync.task.SyncTask
import app.util.CommonUtils

class HabitSyncAction(val task: HabitsSyncSubscriber<*>) {

    suspend fun runSync() {

        val featureChecker = task.`$habitsSync`.habitsStore
        val userDetails = featureChecker.userDetails
        // Enabled unless the user is metric and no club enables HABITS; for example, a non-metric
        // user is always enabled.
        val isHabitsEnabled = !(userDetails.isMetric && !featureChecker.clubFeatures.isFeatureEnabledByAnyClub(Feature.HABITS))

        val allowed = isHabitsEnabled && !featureChecker.userDetails.isHabitsSyncRestricted()

        if (allowed) {
            CommonUtils.logDebug("Run Habits sync task")
            val task = DefaultSyncTask()
            task.execute()
        } else {
            CommonUtils.logDebug("Run Habits sync task -- SKIPPED")
        }

        return
    }

    /** The sync as the block a coroutine builder runs (HabitsSyncSubscriber runs it blocking). */
    fun asBlock(): suspend CoroutineScope.() -> Unit = { runSync() }
}
