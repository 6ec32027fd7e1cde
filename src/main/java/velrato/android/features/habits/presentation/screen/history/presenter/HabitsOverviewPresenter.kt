// Presenter of the habits week overview: loads the member's active habits with the selected week's
// days and hands them to the screen as habit cards; the previous and next buttons move the week.
package velrato.android.features.habits.presentation.screen.history.presenter

import app.analytics.events.AnalyticsTracker
import app.explore.events.AppNavigator
import app.habit.HabitActivityLoader
import app.habit.model.HabitProgressGroup
import app.resources.ResourceProvider
import app.sync.SyncBus
import app.units.Timestamp
import common.structure.data.async.rx.util.applySchedulers
import common.structure.data.async.rx.util.subscribeSafely
import rx.Subscription
import rx.subscriptions.CompositeSubscription
import velrato.android.features.habits.presentation.navigation.HabitNavigator
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget
import velrato.android.module.habits.settings.domain.interactor.HabitsSettingsInteractor

/**
 * Every collaborator is lateinit and must be assigned before the first load or week move.
 * Otherwise the call throws UninitializedPropertyAccessException.
 */
class HabitsOverviewPresenter {
    lateinit var view: HabitsOverviewView
    lateinit var navigator: HabitNavigator
    lateinit var diaryNavigator: AppNavigator
    lateinit var habitActivityLoader: HabitActivityLoader
    lateinit var habitsSettingsInteractor: HabitsSettingsInteractor
    lateinit var resourceProvider: ResourceProvider
    lateinit var syncBus: SyncBus
    lateinit var analyticsInteractor: AnalyticsTracker
    val subscriptions = CompositeSubscription()
    /**
     * This field holds the latest load only, so the next load can find and drop it from the
     * composite.
     */
    private var habitsLoad: Subscription? = null
    var selectedDate: Timestamp = Timestamp.today()

    interface HabitsOverviewView {
        fun updateWidgets(widgets: List<HabitWidget>)
        fun showLoader()
        fun hideLoader()
        fun showList()
        fun hideList()
        fun showEmptyState()
        fun hideEmptyState()
        fun showEditHabits()
        fun hideEditHabits()
        fun showDateInToolbar(timestamp: Timestamp)
        fun showSelectedWeek(selectedTimestamp: Timestamp)
    }

    /** Loads the habits of the selected week; a week without active habits shows the empty state. */
    fun loadHabits() {
        view.showLoader()
        // Removing the previous load from the CompositeSubscription also unsubscribes it. A slower
        // load of an earlier week therefore cannot overwrite the cards of the newly selected week.
        habitsLoad?.let { subscriptions.remove(it) }
        val load = habitActivityLoader.loadHabitActivities(selectedDate)
            .map { groups -> groups.map { toWidget(it) } }
            .applySchedulers()
            .subscribeSafely { widgets ->
                view.hideLoader()
                // The empty state and the list are switched as pairs. Moving between an empty week
                // and a filled one then always leaves exactly one of them visible.
                if (widgets.isEmpty()) {
                    view.hideList()
                    view.showEmptyState()
                } else {
                    view.hideEmptyState()
                    view.showList()
                    view.updateWidgets(widgets)
                }
            }
        habitsLoad = load
        subscriptions.add(load)
    }

    /**
     * Moving by seven days keeps the weekday. For example, from a Wednesday this lands on the next
     * Wednesday, and loadPreviousWeek does the same backwards.
     */
    fun loadNextWeek() = moveWeek(7)

    fun loadPreviousWeek() = moveWeek(-7)

    /** Shows the selected week; habits can be edited from this week on, not in past weeks. */
    fun updateDisplay() {
        view.showDateInToolbar(selectedDate)
        view.showSelectedWeek(selectedDate)
        // The edit action shows for the current week and for future ones. It is hidden once the
        // selection is moved back before this week.
        if (selectedDate.isThisWeek() || selectedDate.isFuture()) view.showEditHabits() else view.hideEditHabits()
    }

    private fun moveWeek(days: Int) {
        // Calendar's DAY_OF_YEAR addition rolls across month and year ends. For example, 28
        // December plus 7 days gives 4 January of the next year.
        selectedDate = Timestamp.fromMillis(selectedDate.toCalendar().apply { add(java.util.Calendar.DAY_OF_YEAR, days) }.timeInMillis)
        // The toolbar and week header update before the load starts, so they show the new week
        // while the loader is still visible.
        updateDisplay()
        loadHabits()
    }

    private fun toWidget(group: HabitProgressGroup): HabitWidget {
        // The card title is the habit type's name resource, and the subtitle is the goal text
        // built by the settings interactor.
        val title = resourceProvider.getResources().getString(group.habit.type.nameResId)
        val subtitle = habitsSettingsInteractor.toItem(group.habit).goalText
        return HabitWidget(group.habit, group.activities, HabitWidget.Status(group.isWeekGoalReached), title, subtitle)
    }
}
