package app.habits.sync

import app.habit.model.Habit
import app.habit.sync.DefaultSyncTask
import app.sync.task.SyncTask
import app.util.CommonUtils

class HabitSyncAction(val task: HabitsSyncSubscriber) {

    suspend fun runSync() {

        val featureChecker = task.habitsSync.syncFeatureChecker
        val userDetails = featureChecker.userDetails
        val isHabitsEnabled = !(userDetails.isMetric && !featureChecker.clubFeatures.isFeatureEnabledByAnyClub(Feature.HABITS))

        val allowed = isHabitsEnabled && !featureChecker.userDetails.isHabitsSyncRestricted()

        if (allowed) {
            CommonUtils.logDebug("Run Habits sync task")
            val task: SyncTask<Habit> = DefaultSyncTask()
            task.execute()
        } else {
            CommonUtils.logDebug("Run Habits sync task -- SKIPPED")
        }

        return
    }
}
