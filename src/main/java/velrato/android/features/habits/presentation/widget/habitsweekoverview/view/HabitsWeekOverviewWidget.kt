// The my plan tab's habit week overview: each active habit of the member with the days of this
// week its goal was reached (the tab starts the load; HabitsWeekOverviewPresenter holds it).
package velrato.android.features.habits.presentation.widget.habitsweekoverview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.activity.strength.ComponentFactories
import app.di.AppComponent2
import app.habit.model.HabitProgressGroup
import app.habit.weekoverview.presenter.HabitsWeekOverviewPresenter
import velrato.android.virtuagym.pro.vondelgym.R

class HabitsWeekOverviewWidget(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet),
    HabitsWeekOverviewPresenter.View {

    val presenter = HabitsWeekOverviewPresenter()

    private val loading = ProgressBar(context)
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(loading)
        addView(rows)
        loading.visibility = View.GONE
        if (!isInEditMode) {
            val component = ComponentFactories.getComponent(this) as AppComponent2
            presenter.clubFeatures = component.clubFeatures()
            presenter.habitWeekInteractor = component.component.habitActivityLoader()
        }
        presenter.view = this
    }

    override fun showLoadingState() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoadingState() {
        loading.visibility = View.GONE
    }

    /** One row a habit the member keeps: its name and the days of the week its goal was reached. */
    override fun showHabitWeeks(habitWeeks: List<HabitProgressGroup>) {
        rows.removeAllViews()
        for (week in habitWeeks.filter { it.habit.enabled }) {
            val reached = week.activities.count { it.isGoalReached }
            rows.addView(TextView(context).apply {
                text = resources.getString(R.string.habit_week_progress, resources.getString(week.habit.type.nameResId),
                    reached, week.habit.preferredDays.size)
            })
        }
    }
}
