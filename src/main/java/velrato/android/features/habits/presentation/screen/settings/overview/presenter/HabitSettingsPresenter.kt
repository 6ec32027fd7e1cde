// Presenter of the habit settings list: hands the loaded habits to its view, switches a habit on
// or off and opens a habit's settings.
package velrato.android.features.habits.presentation.screen.settings.overview.presenter

import app.analytics.events.AnalyticsTracker
import app.habit.HabitInteractor
import app.habit.model.Habit
import common.structure.data.async.rx.util.applySchedulers
import common.structure.data.async.rx.util.subscribeSafely
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.features.habits.presentation.navigation.HabitNavigator
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem
import velrato.android.module.habits.settings.domain.interactor.HabitsSettingsInteractor

/**
 * Collaborators are lateinit properties that must be set from outside before any handler runs.
 */
class HabitSettingsPresenter {
    lateinit var view: View
    lateinit var dataSource: UserProfile
    lateinit var habitsSettingsInteractor: HabitsSettingsInteractor
    lateinit var habitInteractor: HabitInteractor
    lateinit var habitNavigator: HabitNavigator
    lateinit var analyticsInteractor: AnalyticsTracker
    val subscriptions = CompositeSubscription()

    interface View {
        fun updateItems(items: List<HabitSettingsItem>)
        fun getNameOfHabit(habit: Habit): String
    }

    /** Keeps the habit on or off. */
    fun onHabitEnabledChanged(habit: Habit, enabled: Boolean) {
        // No change, no write: a switch event that carries the state the habit already has saves
        // nothing.
        if (habit.enabled == enabled) return
        // Mutates the given Habit in place; the adapter passes its row's own habit, so that row
        // shows the new state when it is rebound.
        habit.enabled = enabled
        // The save runs through applySchedulers, its result is ignored, and the subscription is
        // kept in subscriptions.
        subscriptions.add(habitInteractor.saveHabit(habit).applySchedulers().subscribeSafely { })
    }

    fun onHabitClicked(habit: Habit) {
        // Navigation only; the list is not changed here.
        habitNavigator.openEditHabit(habit)
    }
}
