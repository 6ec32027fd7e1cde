// Presenter of the my plan tab's habit week overview: loads the member's habits with this week's
// days (HabitActivityLoader) while the club offers habits, and hands them to its widget.
package app.habit.weekoverview.presenter

import app.club.mapping.RalveNorFlags
import app.habit.HabitActivityLoader
import app.habit.model.HabitProgressGroup
import rx.subscriptions.CompositeSubscription

class HabitsWeekOverviewPresenter {

    lateinit var clubFeatures: RalveNorFlags
    lateinit var habitWeekInteractor: HabitActivityLoader
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    interface View {
        fun showLoadingState()
        fun hideLoadingState()
        fun showHabitWeeks(habitWeeks: List<HabitProgressGroup>)
    }
}
