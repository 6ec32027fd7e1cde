/*
 * Runs the schedule screen as the view of a SchedulePresenter. onCreate reads the plan id and
 * start date from the intent, builds the presenter, and loads the plan definition with its
 * activities. When the plan arrives, the screen keeps one UserProfile per plan day, binds the plan
 * to the presenter and preselects the default week days. startDate and weeks are screen state:
 * refreshStartDate derives endDate from them, and must run again whenever either changes.
 * showScheduled closes the screen with the new instance id and a date as its result.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.briberio.storage.BribeRioSelectOperation
import app.club.info.ClubInfo
import app.workout.search.di.WorkoutSearchComponent
import app.dialog.DialogFactory
import app.schedule.startdate.ScheduleWorkoutClickListener
import app.schedule.startdate.StartDateClickListener
import app.schedule.workout.presenter.PlanDefinitionBinder
import app.schedule.workout.presenter.SchedulePresenter
import app.ui.extensions.subscribeSafely
import app.ui.extensions.toObservable
import app.units.Timestamp
import app.workout.schedule.ScheduleWorkout
import kotlinx.android.synthetic.main.activity_schedule_workout.*
import rx.Single
import user.profile.model.workout.UserProfile
import velrato.android.library.structure.presentation.injection.component.activity.createActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * Plans a workout: its start date and the days it repeats on. The plan's workouts (its days) are
 * scheduled from the start date for the plan's weeks on the chosen week days; the screen then
 * closes with the new plan instance as its result.
 */
class ScheduleWorkoutActivity : AppCompatActivity(), SchedulePresenter.ScheduleView {

    lateinit var presenter: SchedulePresenter

    /**
     * Public and lateinit; onCreate sets it to the start of a day before the first
     * refreshStartDate.
     */
    lateinit var startDate: Timestamp

    /**
     * Written only by refreshStartDate, which onCreate calls before anything else reads it.
     */
    lateinit var endDate: Timestamp

    lateinit var dialogFactory: DialogFactory

    /**
     * Empty until the plan loads, so anything that calls getWorkouts before then sees no workouts.
     */
    private var workouts: List<UserProfile> = emptyList()

    /**
     * At least 1; showWeeks sets it and refreshStartDate turns it into the end date.
     */
    private var weeks = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_workout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.schedule_workout_title)
        val component = createActivityComponent()
        dialogFactory = component.dialogFactory()
        val repository = WorkoutSearchComponent.createPlanDefinitionRepository(component.appComponent.resourceProvider())
        presenter = SchedulePresenter().also {
            it.view = this
            it.scheduleWorkout = ScheduleWorkout()
            it.planDefinitionRepository = repository
            it.bribeRioRepository = BribeRioSelectOperation()
            it.userDetails = component.userDetails()
            it.analyticsInteractor = component.analyticsInteractor()
        }
        // A missing extra falls back to today; either way the time is cut to the start of that
        // day.
        startDate = Timestamp.fromMillis(intent.getLongExtra(EXTRA_START_DATE, Timestamp.today().millis)).startOfDay()
        refreshStartDate()
        start_date_container.setOnClickListener(StartDateClickListener(this))
        action_button.setOnClickListener(ScheduleWorkoutClickListener(this))
        // The subscription is kept in the presenter's set so onDestroy can clear it. Plan days
        // become workouts indexed from 0, with a null name where dayNames is shorter than the list
        // of days.
        presenter.subscriptions.add(subscribeSafely(toObservable(repository.getPlanDefinition(getPlanId()).map { repository.withActivities(it) })) { plan ->
            workouts = plan.daysWithActivities.mapIndexed { index, activities -> UserProfile(index, plan.dayNames.getOrNull(index), activities) }
            PlanDefinitionBinder(presenter).invoke(plan)
            // Preselection waits for the plan, because the number of days comes from its
            // daysPerWeek.
            workout_days_widget.setSelectedDays(defaultDays(plan.daysPerWeek))
        })
    }

    override fun onDestroy() {
        // Ends the plan load if it has not returned yet.
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    /** The plan's workouts, one a plan day, in their order. */
    fun getWorkouts(): List<UserProfile> = workouts

    /** Shows the start date and the end date it gives (the plan's weeks later). */
    fun refreshStartDate() {
        // With weeks = 2, 7 * 2 - 1 = 13 days are added, so a Monday start ends at the end of the
        // Sunday of the second week.
        val end = startDate.toCalendar()
        end.add(Calendar.DAY_OF_MONTH, 7 * weeks - 1)
        endDate = Timestamp.fromMillis(end.timeInMillis).endOfDay()
        start_date_value.text = format(startDate)
        end_date.text = getString(R.string.schedule_workout_end_date, format(endDate))
    }

    /**
     * Medium date style in the device's default locale.
     */
    private fun format(timestamp: Timestamp) = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(timestamp.millis))

    /** As many days as the plan asks for a week, spread from Monday: Monday, Wednesday, Friday ... */
    private fun defaultDays(daysPerWeek: Int): Set<Int> {
        // The order in which days are picked, as Calendar day constants: 4 days a week add Sunday
        // to Monday, Wednesday and Friday. Values outside 1..7 are clamped, so 0 still picks
        // Monday.
        val order = listOf(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY, Calendar.SUNDAY, Calendar.TUESDAY,
            Calendar.THURSDAY, Calendar.SATURDAY)
        return order.take(daysPerWeek.coerceIn(1, 7)).toSet()
    }

    override fun setTitle(title: String?) {
        findViewById<TextView>(R.id.title).text = title
    }

    override fun setDescription(description: String?) {
        // this. picks the synthetic description view, because the parameter shadows it.
        this.description.text = description
    }

    /**
     * A null difficulty leaves the current image in place.
     */
    override fun showPlanImage(difficulty: ClubInfo?) {
        if (difficulty != null) {
            image.setImageResource(difficulty.alternativeIconResId)
        }
    }

    override fun showDuration(replaceDaysPerWeek: Int) {
        duration.text = resources.getQuantityString(R.plurals.schedule_workout_days_per_week, replaceDaysPerWeek, replaceDaysPerWeek)
    }

    override fun showWeeks(numberOfWeeks: Int) {
        // Clamped so the end is never before the start: 0 weeks would give 7 * 0 - 1 = -1, the day
        // before.
        weeks = maxOf(numberOfWeeks, 1)
        amount_of_weeks.text = resources.getQuantityString(R.plurals.schedule_workout_weeks, weeks, weeks)
        refreshStartDate()
    }

    override fun showWorkoutCount(numberOfWorkouts: Int) {
        // The count view is shown only once a count arrives.
        workout_count.text = resources.getQuantityString(R.plurals.schedule_workout_count, numberOfWorkouts, numberOfWorkouts)
        workout_count.visibility = View.VISIBLE
    }

    /**
     * 0 when the intent lacks EXTRA_PLAN_ID.
     */
    override fun getPlanId(): Long = intent.getLongExtra(EXTRA_PLAN_ID, 0L)

    override fun showProgress() {
        progress.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progress.visibility = View.GONE
    }

    /**
     * The result carries the new plan instance's local id and the given date in millis.
     */
    override fun showScheduled(fallbackDate: Timestamp, instanceId: Long) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PLAN_INSTANCE_LOCAL_ID, instanceId)
            .putExtra(EXTRA_SELECTED_DATE, fallbackDate.millis))
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_PLAN_ID = "extra_plan_id"
        const val EXTRA_START_DATE = "extra_start_date"
        const val EXTRA_PLAN_INSTANCE_LOCAL_ID = "extra_plan_instance_local_id"
        const val EXTRA_SELECTED_DATE = "extra_selected_date"

        /**
         * The start date travels as millis and is cut to the start of its day when onCreate reads
         * it.
         */
        fun createIntent(context: Context, planId: Long, startDate: Timestamp): Intent =
            Intent(context, ScheduleWorkoutActivity::class.java).putExtra(EXTRA_PLAN_ID, planId)
                .putExtra(EXTRA_START_DATE, startDate.millis)
    }
}
