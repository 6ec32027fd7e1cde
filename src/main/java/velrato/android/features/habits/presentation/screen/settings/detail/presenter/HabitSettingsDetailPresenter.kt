// Presenter of a habit's settings screen: keeps the habit's item and the picked goal until the
// screen stores them on leaving.
package velrato.android.features.habits.presentation.screen.settings.detail.presenter

import app.analytics.events.AnalyticsTracker
import app.habit.HabitFactory
import app.habit.model.Habit
import app.platform.client.structure.domain.api.schedule.requester.ScheduleEventInteractor
import rx.subscriptions.CompositeSubscription
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem

/**
 * Its collaborators are plain properties set from outside; lateinit means reading one before it is
 * assigned throws UninitializedPropertyAccessException.
 */
class HabitSettingsDetailPresenter {
    lateinit var view: HabitSettingsDetailView
    lateinit var scheduleEventRetrieveInteractor: ScheduleEventInteractor
    lateinit var habitFactory: HabitFactory
    lateinit var habitDataMapper: HabitDataMapper
    lateinit var detailInteractor: HabitSettingsDetailInteractor
    lateinit var analyticsInteractor: AnalyticsTracker
    /**
     * Must be assigned before onDailyGoalClicked runs; its habit supplies the stored goal when
     * nothing has been picked.
     */
    lateinit var settingsDetailItem: HabitSettingsDetailItem
    /**
     * Null until the member picks a goal; while it is null the picker falls back to the stored
     * habit goal.
     */
    var goalValue: Float? = null
    val subscriptions = CompositeSubscription()

    /** Opens the goal picker on the goal picked so far. */
    fun onDailyGoalClicked() {
        // Example: with a stored goal of 10000 and goalValue null, the picker opens at 10000; once
        // goalValue holds 8000, it opens at 8000 instead.
        view.showDailyGoalPickerDialog(settingsDetailItem, detailInteractor.goalToShow(settingsDetailItem, goalValue))
    }

    /**
     * The operations the screen offers to the presenter and its actions, such as the finishScreen
     * that HabitSettingsDetailSaveAction calls.
     */
    interface HabitSettingsDetailView {
        fun updateAdvice(item: HabitSettingsDetailItem)
        fun hidePreferredDays()
        fun getSelectedPreferredDays(): Set<Int>
        fun updatePreferredDays(days: Set<Habit.HabitDay>)
        fun showPreferredDays()
        fun updateIcon(item: HabitSettingsDetailItem)
        fun updateDescription(item: HabitSettingsDetailItem)
        fun updateDailyGoal(item: HabitSettingsDetailItem, newValue: Float)
        fun showDailyGoalPickerDialog(item: HabitSettingsDetailItem, goalValue: Float)
        fun getHabit(): Habit
        fun finishScreen()
    }
}
