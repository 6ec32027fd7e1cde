// The habit week overview's load is done: its widget shows the habits' weeks.
package app.habit.weekoverview.presenter

import app.habit.model.HabitProgressGroup

class HabitWeekOverviewHandler(private val presenter: HabitsWeekOverviewPresenter) : (List<HabitProgressGroup>) -> Unit {
    override fun invoke(habitWeeks: List<HabitProgressGroup>) {
        presenter.view.hideLoadingState()
        presenter.view.showHabitWeeks(habitWeeks)
    }
}
