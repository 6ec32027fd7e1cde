/*
 * Runs the workout filter screen for a GoalsPresenter. The filter arrives as an intent extra, and
 * the presenter reads and replaces it through getSelectedFilter and setSelectedFilter; the apply
 * button returns the presenter's selectedFilter. Intensity and goal-group choices are radio groups
 * built at run time with an "All" button first. Each button's id is CHOICE_ID plus its position,
 * which is how check and checked convert between positions and ids. Equipment choices sit in a
 * separate list adapter fed by showEquipmentList.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.club.info.ClubInfo
import app.plan.equipment.data.EquipmentCache
import app.plan.equipment.data.EquipmentChoice
import app.plan.equipment.data.EquipmentDataStore
import app.plan.equipment.data.PlanDefinitionInteractor
import app.plan.goals.domain.GoalsPresenter
import app.workout.filter.presentation.EquipmentFilterAdapter
import app.workout.filter.presentation.SelectAllListener
import app.workout.filter.presentation.WorkoutFilterView
import app.workout.search.di.WorkoutSearchComponent
import java.io.Serializable
import k.a.d.d.b.l.goal.Goal
import velrato.android.virtuagym.pro.vondelgym.R
import workout.filter.WorkoutFilter

/**
 * Edits the workout filter that comes under [EXTRA_WORKOUT_FILTER] (intensity, goal group,
 * equipment) and hands it back under the same key. Opened for a result (request code 7).
 */
class WorkoutFilterActivity : AppCompatActivity(), WorkoutFilterView {

    /**
     * Null when the intent has no filter, in which case getSelectedFilter builds a fresh
     * WorkoutFilter on every call until setSelectedFilter stores one.
     */
    var workoutFilter: Serializable? = null

    /**
     * Assigned after the click listeners that read it are set; those listeners only run on a tap,
     * after onCreate has returned.
     */
    lateinit var presenter: GoalsPresenter

    private val equipmentAdapter = EquipmentFilterAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_filter)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_filter_title)
        workoutFilter = intent.getSerializableExtra(EXTRA_WORKOUT_FILTER)

        findViewById<RecyclerView>(R.id.workout_filter_equipment).apply {
            layoutManager = LinearLayoutManager(this@WorkoutFilterActivity)
            adapter = equipmentAdapter
        }
        findViewById<android.view.View>(R.id.select_all).setOnClickListener(SelectAllListener(this))
        findViewById<android.view.View>(R.id.workout_filter_apply).setOnClickListener {
            // The filter goes back under the key it came in on, so the caller reads it with
            // EXTRA_WORKOUT_FILTER.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_WORKOUT_FILTER, presenter.selectedFilter))
            finish()
        }

        val component = ComponentFactories.createActivityComponent(this)
        presenter = GoalsPresenter()
        presenter.goalRepository = component.analyticsInteractor().goalRetrieveInteractor
        presenter.planInteractor = PlanDefinitionInteractor().also {
            it.planDefinitionRepository = WorkoutSearchComponent.createPlanDefinitionRepository(component.appComponent.resourceProvider())
        }
        presenter.dataStore = EquipmentDataStore().also { it.mapper = EquipmentCache() }
        // Runs last, once every dependency is set, so the presenter can fill the groups and the
        // list at once.
        presenter.onViewCreated(this)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Falls back to an empty WorkoutFilter when the extra is missing or is some other
     * Serializable.
     */
    override fun getSelectedFilter(): WorkoutFilter = workoutFilter as? WorkoutFilter ?: WorkoutFilter()

    override fun setSelectedFilter(workoutFilter: WorkoutFilter) {
        this.workoutFilter = workoutFilter
    }

    /** "All" first, then each intensity that has workouts. */
    override fun showIntensityItems(intensityList: List<ClubInfo>) {
        showChoices(R.id.workout_filter_intensities, intensityList.map { getString(it.titleResId) })
    }

    override fun selectIntensityItem(position: Int) = check(R.id.workout_filter_intensities, position)

    /** "All" first, then each goal group that has workouts, named by its goals. */
    override fun showMuscleGroups(muscles: List<List<Goal>>) {
        showChoices(R.id.workout_filter_muscle_groups, muscles.map { group -> group.joinToString(", ") { it.name } })
    }

    /**
     * Also records how many choices are unchecked as the training type count: 5 choices with 2
     * checked give 3.
     */
    override fun showEquipmentList(equipment: List<EquipmentChoice>) {
        equipmentAdapter.items = equipment
        equipmentAdapter.notifyDataSetChanged()
        setTrainingTypeCount(equipment.count { !it.checked })
    }

    override fun refreshItems() {
        equipmentAdapter.notifyDataSetChanged()
    }

    /**
     * The position of the checked intensity button, where 0 is All.
     */
    override fun getIntensityCount(): Int = checked(R.id.workout_filter_intensities)

    private var trainingTypeCount = 0

    override fun setTrainingTypeCount(n: Int) {
        trainingTypeCount = n
    }

    override fun getTrainingTypeCount(): Int = trainingTypeCount

    /**
     * Checks the goal-group choice at position n.
     */
    override fun setAllCount(n: Int) = check(R.id.workout_filter_muscle_groups, n)

    /**
     * Checks the intensity choice at position n.
     */
    override fun setSelectedCount(n: Int) = check(R.id.workout_filter_intensities, n)

    override fun getMuscleCount(): Int = checked(R.id.workout_filter_muscle_groups)

    /**
     * Both groups go back to All.
     */
    override fun clearSelection() {
        check(R.id.workout_filter_intensities, 0)
        check(R.id.workout_filter_muscle_groups, 0)
    }

    /**
     * Rebuilds the group from scratch on each call and resets it to All. Labels [Low, High] give
     * buttons 1000 All, 1001 Low and 1002 High.
     */
    private fun showChoices(groupId: Int, labels: List<String>) {
        val group = findViewById<RadioGroup>(groupId)
        group.removeAllViews()
        (listOf(getString(R.string.all)) + labels).forEachIndexed { position, label ->
            group.addView(RadioButton(this).also {
                it.id = CHOICE_ID + position
                it.text = label
            })
        }
        group.check(CHOICE_ID)
    }

    /** Checks the choice at this position (0 = all). */
    private fun check(groupId: Int, position: Int) {
        findViewById<RadioGroup>(groupId).check(CHOICE_ID + position)
    }

    /**
     * With nothing checked, the id is -1, so -1 - 1000 = -1001, which is clamped to 0, the All
     * position.
     */
    private fun checked(groupId: Int): Int = (findViewById<RadioGroup>(groupId).checkedRadioButtonId - CHOICE_ID).coerceAtLeast(0)

    companion object {
        const val EXTRA_WORKOUT_FILTER = "extra_workout_filter"

        /** The id of a choice's button: this plus its position. */
        private const val CHOICE_ID = 1000
    }
}
