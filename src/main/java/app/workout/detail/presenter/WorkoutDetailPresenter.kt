package app.workout.detail.presenter

import app.core.common.structure.domain.model.weight.BodyWeight
import app.db.plan.PlanDefinitionRepository
import app.explore.events.AppNavigator
import app.plan.definition.PlanDefinition
import app.training.detail.model.DayItem
import app.training.detail.model.WorkoutDetailItem
import app.adapter.AdapterItem
import app.diary.dortenor.DorteNor
import app.diary.dortenor.supersetRows
import app.mivolin.schema.ActivityDefinitionRepository
import dortenor.model.TrainingDetailsBuilder
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.virtuagym.pro.vondelgym.R
import app.training.detail.model.WorkoutDetailResults
import app.ui.extensions.subscribeSafely
import app.ui.extensions.toObservable
import app.units.Timestamp
import app.units.Weight
import app.format.Duration
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import java.util.concurrent.TimeUnit

/**
 * The workout detail: loads the workout with its days, and starts it: the schedule screen plans it
 * from the chosen day (its week days and start date). Without a known body weight the member gives it first; in edit mode (a
 * coach on a selected client) the client onboarding comes first and the action runs when it is done.
 */
class WorkoutDetailPresenter {

    lateinit var view: WorkoutDetailView

    lateinit var navigator: AppNavigator

    lateinit var userDetails: UserProfile

    lateinit var planDefinitionRepository: PlanDefinitionRepository

    lateinit var result: WorkoutDetailResults.Result

    lateinit var planDefinition: PlanDefinition

    /** The action a guest asked for, run once the onboarding has ended. */
    @JvmField
    var actionAfterOnboarding: Runnable? = null

    var selectedDate: Timestamp = Timestamp.today()

    private val subscriptions = CompositeSubscription()

    /** A coach working on a selected client's workouts (the coaching app), whose client onboarding comes first. */
    fun getIsInEditMode(): Boolean = userDetails.hasCoachingFeatures() && userDetails.hasCoachingClient()

    fun load(localId: Long, selectedDate: Timestamp) {
        this.selectedDate = selectedDate
        subscriptions.add(subscribeSafely(toObservable(planDefinitionRepository.getPlanDefinition(localId).map { planDefinitionRepository.withActivities(it) }).toObservable()) { plan ->
            planDefinition = plan
            result = WorkoutDetailResults.Result(userDetails.weight.value > 0f)
            view.showWorkout(plan, detailItems(plan))
        })
    }

    /**
     * The rows of the detail: the header (level, length, calories and the muscle groups the
     * activities train), then each day with its activities; activities linked to the next one
     * stand together as one superset row.
     */
    private fun detailItems(plan: PlanDefinition): List<AdapterItem> {
        val definitions = ActivityDefinitionRepository().getActivityDefinitions(plan.daysWithActivities.flatten().map { it.actDefId })
            .toBlocking().value().associateBy { it.id }
        val all = plan.daysWithActivities.flatten()
        val muscleGroups = all.mapNotNull { activity ->
            definitions[activity.actDefId]?.let {
                MuscleGroupsView.MuscleGroupItem(it.primaryKeys ?: listOf(), it.secondaryKeys ?: listOf(),
                    (activity.duration?.getSeconds() ?: it.duration.toLong()).toInt())
            }
        }
        val items = ArrayList<AdapterItem>()
        items.add(WorkoutDetailItem(plan, plan.duration, all.sumOf { it.calories ?: 0 }, muscleGroups))
        plan.daysWithActivities.forEachIndexed { index, activities ->
            val seconds = activities.sumOf { it.duration?.getSeconds() ?: 0L }
            items.add(DayItem(index + 1, plan.dayNames.getOrNull(index), Duration(seconds, TimeUnit.SECONDS),
                activities.sumOf { it.calories ?: 0 }))
            val rows = activities.sortedBy { it.order }.map { activity ->
                val definition = definitions[activity.actDefId]
                TrainingDetailsBuilder(activity, definition?.title, definition?.thumbnail, R.drawable.ic_activity_default,
                    definition?.equipmentRef)
            }
            items.addAll(supersetRows<TrainingDetailsBuilder>(rows) { DorteNor(it) })
        }
        return items
    }

    /** Opens the schedule screen on the workout from the selected day; the plan instance it answers closes the detail. */
    fun startWorkout() {
        view.openSchedule(planDefinition.localId!!, selectedDate)
    }

    /** Asks for the body weight, starting from [weight]. */
    fun updateWeight(weight: BodyWeight) {
        view.askWeight(weight)
    }

    fun onWeightEntered(value: Float) {
        userDetails.weight = Weight(value, userDetails.weightUnit)
        result = WorkoutDetailResults.Result(value > 0f)
        if (result.success) {
            startWorkout()
        }
    }

    fun onOnboardingFinished() {
        val action = actionAfterOnboarding
        actionAfterOnboarding = null
        action?.run()
    }

    /** Opens the editor on this workout. */
    fun editWorkout() {
        navigator.openWorkoutEditor(planDefinition.localId!!, selectedDate, planDefinition.difficulty, planDefinition.goal, false)
    }

    fun onDestroy() {
        subscriptions.clear()
    }

    interface WorkoutDetailView {
        fun showWorkout(planDefinition: PlanDefinition, items: List<AdapterItem>)
        fun showWorkoutStarted(planInstanceLocalId: Long)
        fun openSchedule(planDefinitionLocalId: Long, startDate: Timestamp)
        fun askWeight(weight: BodyWeight)
    }
}
