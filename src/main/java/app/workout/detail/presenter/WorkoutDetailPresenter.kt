package app.workout.detail.presenter

import android.content.ContentValues
import app.actinst.schema.ActivityDataMapper
import app.core.common.structure.domain.model.weight.BodyWeight
import app.db.plan.PlanDefinitionRepository
import app.explore.events.AppNavigator
import app.plan.definition.PlanDefinition
import app.settings.App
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
import rx.Single
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.virtuagym.Virtuagym
import java.util.concurrent.TimeUnit

/**
 * The workout detail: loads the workout with its days, and starts it, that is plans it from the
 * chosen day as a new plan instance of the member with a copy of each day's activities on its
 * date (sent by the next sync). Without a known body weight the member gives it first; a guest
 * goes through the onboarding first and the action runs when it is done.
 */
class WorkoutDetailPresenter {

    lateinit var view: WorkoutDetailView

    lateinit var navigator: AppNavigator

    lateinit var userDetails: UserProfile

    lateinit var planDefinitionRepository: PlanDefinitionRepository

    lateinit var activityDataMapper: ActivityDataMapper

    lateinit var result: WorkoutDetailResults.Result

    lateinit var planDefinition: PlanDefinition

    /** The action a guest asked for, run once the onboarding has ended. */
    @JvmField
    var actionAfterOnboarding: Runnable? = null

    var selectedDate: Timestamp = Timestamp.today()

    private val subscriptions = CompositeSubscription()

    fun getIsInEditMode(): Boolean = userDetails.isGuest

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

    /** Plans the workout from the selected day; the screen then closes with it planned. */
    fun startWorkout() {
        subscriptions.add(subscribeSafely(toObservable(schedule(planDefinition, selectedDate)).toObservable()) { instanceId ->
            view.showWorkoutStarted(instanceId)
        })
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

    /**
     * Stores the plan instance (dirty, for the next sync) from [start] for the plan's weeks, and a
     * copy of each day's activities on its date: day n on the n-th day from the start.
     */
    private fun schedule(plan: PlanDefinition, start: Timestamp): Single<Long> = Single.fromCallable {
        val weeks = maxOf(plan.repeat, 1)
        val days = maxOf(plan.daysWithActivities.size, 1)
        val startDay = start.startOfDay()
        val end = Timestamp(startDay.millis + TimeUnit.DAYS.toMillis(7L * weeks) - 1)
        val db = Virtuagym.db.writableDatabase
        db.beginTransaction()
        try {
            val values = ContentValues()
            values.put("local_plan_definition_id", plan.localId)
            values.put("remote_plan_definition_id", plan.remoteId)
            values.put("start_date", startDay.millis)
            values.put("end_date", end.millis)
            values.put("user_id", App.settings.userId)
            values.put("deleted", 0)
            values.put("dirty", 1)
            val instanceId = db.insertOrThrow("plan_instance", null, values)
            val copies = plan.daysWithActivities.take(days).flatMapIndexed { day, activities ->
                activities.map { template ->
                    template.id = null
                    template.remoteId = null
                    template.userId = userDetails.activeClientId
                    template.timestamp = Timestamp(startDay.millis + TimeUnit.DAYS.toMillis(day.toLong()))
                    template.planInstLocalId = instanceId
                    template.planInstId = null
                    template.planId = plan.remoteId
                    template.planDefinitionLocalId = null
                    template.dayId = day
                    template.done = false
                    template.dirty = true
                    template
                }
            }
            activityDataMapper.insert(copies).toBlocking().value()
            db.setTransactionSuccessful()
            instanceId
        } finally {
            db.endTransaction()
        }
    }

    interface WorkoutDetailView {
        fun showWorkout(planDefinition: PlanDefinition, items: List<AdapterItem>)
        fun showWorkoutStarted(planInstanceLocalId: Long)
        fun askWeight(weight: BodyWeight)
    }
}
