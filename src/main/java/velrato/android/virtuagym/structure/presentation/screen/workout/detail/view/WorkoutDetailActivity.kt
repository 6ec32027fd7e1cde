/*
 * Shows one plan definition with its days and lets the user start it. onCreate reads the local id
 * and the selected date, wires a WorkoutDetailPresenter with this activity as its view, and asks
 * it to load. The presenter answers through showWorkout, askWeight and openSchedule. When the
 * schedule screen returns OK, the presenter's selected date is set from the returned millis, and
 * showWorkoutStarted hands the plan instance id and a DiaryModifiedData for that date back to the
 * caller before finishing. Taps on activities or supersets in the list open the activity detail
 * through the presenter's navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import activity.diary.day.view.list.ActivityListBuilder
import app.adapter.AdapterItem
import app.diary.dortenor.DorteNor
import app.diary.dortenor.DorteNorListener
import app.search.model.SearchFilterParams
import app.workout.detail.adapter.WorkoutDetailAdapter
import dortenor.model.TrainingDetailsBuilder
import app.core.common.structure.domain.model.weight.BodyWeight
import app.plan.definition.PlanDefinition
import app.units.AccessPeriod
import app.workout.detail.adapter.WorkoutDetailPrimaryClickListener
import app.workout.detail.adapter.WorkoutDetailSecondaryClickListener
import app.workout.detail.presenter.WorkoutDetailPresenter
import app.workout.search.di.WorkoutSearchComponent
import app.units.Timestamp
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.diary.timeline.model.DiaryModifiedData
import velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity

/**
 * Shows one workout, found by its local plan definition id, with its days, and starts it from the
 * date in [EXTRA_SELECTED_DATE] through the schedule screen. Opened for a result (request code 22): the result is OK once the
 * workout is planned, with the plan instance and the day the schedule planned (under "extra_diary_modified_data").
 */
class WorkoutDetailActivity : AppCompatActivity(), WorkoutDetailPresenter.WorkoutDetailView {

    /**
     * This is 0 when the intent has no EXTRA_PLAN_DEFINITION_LOCAL_ID.
     */
    var planDefinitionLocalId: Long = 0L

    var selectedDate: String? = null

    lateinit var presenter: WorkoutDetailPresenter

    /** The header, the days and their activities; a tap on an activity (or a superset's first) opens its detail. */
    private val days by lazy {
        // The list is built on first use, which is the adapter assignment in onCreate, after
        // presenter is set. That matters because openActivity reads presenter.
        WorkoutDetailAdapter(ActivityListBuilder<TrainingDetailsBuilder>().setClickListener(object : ActivityListBuilder.ClickListener<TrainingDetailsBuilder> {
            override fun onClick(item: TrainingDetailsBuilder) = openActivity(item)
        }), object : DorteNorListener.OnItemClickListener<TrainingDetailsBuilder, DorteNor<TrainingDetailsBuilder>> {
            // A superset row opens its first activity, so its items must not be empty.
            override fun onItemClicked(item: DorteNor<TrainingDetailsBuilder>) = openActivity(item.items[0])
        })
    }

    private fun openActivity(item: TrainingDetailsBuilder) {
        // The detail screen gets the presenter's current selected date and this workout's local
        // id, along with fixed flags.
        presenter.navigator.openActivityDetail(item.id, 0, SearchFilterParams(false, 0, true, true, false,
            true, false, presenter.selectedDate, planDefinitionLocalId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_detail_title)
        planDefinitionLocalId = intent.getLongExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0L)
        selectedDate = intent.getStringExtra(EXTRA_SELECTED_DATE)

        val component = ComponentFactories.createActivityComponent(this)
        presenter = WorkoutDetailPresenter()
        // The view is set before load so the presenter can call back with showWorkout.
        presenter.view = this
        presenter.navigator = component.appNavigator()
        presenter.userDetails = component.appComponent.userDetails()
        presenter.planDefinitionRepository = WorkoutSearchComponent.createPlanDefinitionRepository(component.appComponent.resourceProvider())

        findViewById<RecyclerView>(R.id.workout_days).apply {
            layoutManager = LinearLayoutManager(this@WorkoutDetailActivity)
            adapter = days
        }
        findViewById<Button>(R.id.primary_button).setOnClickListener(WorkoutDetailPrimaryClickListener(this))
        findViewById<Button>(R.id.secondary_button).setOnClickListener(WorkoutDetailSecondaryClickListener(this))
        // The access period comes from the intent's date string, which may be null.
        presenter.load(planDefinitionLocalId, AccessPeriod.toAccessPeriod(selectedDate))
    }

    override fun showWorkout(planDefinition: PlanDefinition, items: List<AdapterItem>) {
        findViewById<TextView>(R.id.workout_name).text = planDefinition.name
        findViewById<TextView>(R.id.workout_description).text = planDefinition.description
        // setItems hands the list to the adapter, and notifyDataSetChanged then redraws every row.
        this.days.setItems(items)
        this.days.notifyDataSetChanged()
    }

    override fun showWorkoutStarted(planInstanceLocalId: Long) {
        // DiaryModifiedData carries the presenter's selected date under a literal key, not a
        // constant of this class. After a schedule result, that date is the one the schedule
        // screen returned.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PLAN_INSTANCE_LOCAL_ID, planInstanceLocalId)
            .putExtra("extra_diary_modified_data", DiaryModifiedData(presenter.selectedDate)))
        finish()
    }

    override fun openSchedule(planDefinitionLocalId: Long, startDate: Timestamp) {
        // The schedule screen's OK result comes back to onActivityResult under REQUEST_SCHEDULE.
        startActivityForResult(ScheduleWorkoutActivity.createIntent(this, planDefinitionLocalId, startDate), REQUEST_SCHEDULE)
    }

    override fun askWeight(weight: BodyWeight) {
        val input = EditText(this)
        input.id = R.id.weight_input
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Only a positive weight is prefilled, so 0 or less leaves the field empty.
        if (weight.value > 0f) {
            input.setText(weight.value.toString())
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.workout_detail_weight_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                input.text.toString().toFloatOrNull()?.let { presenter.onWeightEntered(it) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A finished onboarding is reported to the presenter. Other result codes for it are
        // ignored.
        if (requestCode == REQUEST_ONBOARDING && resultCode == Activity.RESULT_OK) {
            presenter.onOnboardingFinished()
        } else if (requestCode == REQUEST_SCHEDULE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing date extra gives 0 millis here.
            presenter.selectedDate = Timestamp.fromMillis(data.getLongExtra(ScheduleWorkoutActivity.EXTRA_SELECTED_DATE, 0L))
            // A missing plan instance id is reported as 0.
            showWorkoutStarted(data.getLongExtra(ScheduleWorkoutActivity.EXTRA_PLAN_INSTANCE_LOCAL_ID, 0L))
        }
    }

    override fun onDestroy() {
        // The presenter is released before the platform tears the activity down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
        const val EXTRA_PLAN_INSTANCE_LOCAL_ID = "extra_plan_instance_local_id"
        /**
         * 14 identifies the onboarding result and 15 the schedule result. These are the only codes
         * onActivityResult handles.
         */
        const val REQUEST_ONBOARDING = 14
        const val REQUEST_SCHEDULE = 15
    }
}
