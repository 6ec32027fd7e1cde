// Presenter of the workout editor: loads the workout (name, description, image, days of activities), takes the member's changes (name, description, image, removing and linking the checked activities) and stores the edited workout as a changed plan definition, which the next sync sends.
package app.android.client.presentation.screen.feature.workout.editor.presenter

import app.activity.mapping.Activity2
import app.adapter.AdapterItem
import app.android.client.presentation.screen.feature.workout.editor.model.EditableWorkout
import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivity
import app.android.client.presentation.screen.feature.workout.editor.model.LinkedActivityItem
import app.android.client.presentation.screen.feature.workout.editor.model.WorkoutImageItem
import app.android.client.presentation.screen.feature.workout.editor.view.WorkoutEditorView
import app.db.plan.PlanDefinitionDataMapper
import app.db.plan.PlanDefinitionRepository
import app.mivolin.schema.ActivityDefinitionRepository
import app.plan.definition.PlanDefinition
import app.plan.definition.PlanDefinitionFactory
import app.ui.extensions.subscribeSafely
import app.ui.extensions.toObservable
import app.units.Timestamp
import app.workout.editor.WorkoutConstructionParams
import rx.Single
import rx.subscriptions.CompositeSubscription

class WorkoutEditorPresenter {

    lateinit var view: WorkoutEditorView
    lateinit var planDefinitionRepository: PlanDefinitionRepository
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository
    lateinit var planDefinitionFactory: PlanDefinitionFactory

    var workout: EditableWorkout? = null
        private set

    /** The activity rows by day, as the list shows them. */
    var rows: MutableList<LinkedActivityItem> = mutableListOf()
        private set

    var images: List<WorkoutImageItem> = emptyList()
        private set

    private val subscriptions = CompositeSubscription()

    /**
     * Loads the workout the editor was opened on with its activities: a new one is the member's
     * own, just stored by the browser's create card.
     */
    fun load(params: WorkoutConstructionParams, isNewWorkout: Boolean) {
        view.showLoading()
        val loaded = planDefinitionRepository.getPlanDefinition(params.workoutId).map { stored ->
            val plan = planDefinitionRepository.withActivities(stored)
            val ids = plan.daysWithActivities.flatten().map { it.actDefId }.distinct()
            val names = activityDefinitionRepository.getActivityDefinitions(ids).toBlocking().value()
                .associate { it.id to it.title }
            Loaded(EditableWorkout(plan, isNewWorkout), names, planDefinitionRepository.getThumbnails().toBlocking().value())
        }
        subscriptions.add(subscribeSafely(toObservable(loaded).toObservable()) { result -> show(result) })
    }

    private class Loaded(val workout: EditableWorkout, val names: Map<Long, String?>, val thumbnails: List<String>)

    private fun show(loaded: Loaded) {
        val workout = loaded.workout
        this.workout = workout
        rows = toRows(workout.days, loaded.names)
        val own = workout.thumbnail
        images = (listOfNotNull(own) + loaded.thumbnails.filter { it != own }).map { WorkoutImageItem(it, null, it == own) }
        view.hideProgress()
        view.setTitle(workout.name)
        view.setName(workout.name)
        view.showWorkoutImages(images)
        view.setImagePosition(images.indexOfFirst { it.selected })
        showRows()
    }

    private fun toRows(days: List<List<Activity2>>, names: Map<Long, String?>): MutableList<LinkedActivityItem> {
        val rows = mutableListOf<LinkedActivityItem>()
        days.forEachIndexed { day, activities ->
            var group = mutableListOf<LinkedActivity>()
            for (activity in activities) {
                group.add(LinkedActivity(activity, names[activity.actDefId] ?: ""))
                // a superset runs on into the next activity: they stay in one row
                if (!activity.linkedToNextInOrder) {
                    rows.add(LinkedActivityItem(day, group))
                    group = mutableListOf()
                }
            }
            if (group.isNotEmpty()) {
                rows.add(LinkedActivityItem(day, group))
            }
        }
        return rows
    }

    private fun showRows() {
        if (rows.isEmpty()) {
            view.hideList()
            view.showEmptyView()
        } else {
            view.hideEmptyState()
            view.showDorteNor(ArrayList<AdapterItem>(rows))
        }
        view.showWorkoutDuration(rows.sumOf { it.totalDuration }.toInt())
        view.updateSelectionState()
    }

    /** A row's checkbox was ticked or cleared. */
    fun onItemChecked(item: LinkedActivityItem, checked: Boolean) {
        item.isSelected = checked
        view.updateSelectionState()
    }

    fun getSelectedCount(): Int = rows.count { it.isSelected }

    /** Removes the checked rows' activities from the workout. */
    fun removeSelected() {
        val selected = rows.filter { it.isSelected }
        for (row in selected) {
            val position = rows.indexOf(row)
            rows.removeAt(position)
            view.showItemRemoved(position)
        }
        workout?.days?.forEach { day -> day.removeAll { activity -> selected.any { row -> row.items.any { it.activity === activity } } } }
        view.clearSelection()
        showRows()
    }

    /**
     * Links the checked rows of one day into a superset: their activities follow one another from
     * the first checked row on, each but the last running on into the next. Rows of several days
     * are not linked.
     */
    fun linkSelected() {
        val selected = rows.filter { it.isSelected }
        if (selected.size < 2 || selected.map { it.day }.distinct().size != 1) {
            return
        }
        val day = workout!!.days[selected[0].day]
        val linked = selected.flatMap { row -> row.items.map { it.activity } }
        val at = day.indexOf(linked[0])
        day.removeAll(linked)
        day.addAll(at, linked)
        linked.forEachIndexed { index, activity -> activity.linkedToNextInOrder = index < linked.size - 1 }
        val names = rows.flatMap { row -> row.items }.associate { it.activity.actDefId to it.name }
        rows = toRows(workout!!.days, names)
        view.clearSelection()
        showRows()
    }

    fun onImageClicked(item: WorkoutImageItem) {
        images.forEach { it.selected = it.imageUrl == item.imageUrl }
        workout?.thumbnail = item.imageUrl
        view.showWorkoutImages(images.map { WorkoutImageItem(it.imageUrl, it.bitmap, it.selected) })
        view.showImagePosition(images.indexOfFirst { it.imageUrl == item.imageUrl })
    }

    fun hasChanges(): Boolean {
        val workout = workout ?: return false
        return workout.isNew || workout.hasChanges(view.getName(), view.getDescription())
    }

    /** Leaving the editor: with unsaved changes the member is asked first. */
    fun onBackPressed() {
        if (hasChanges()) {
            view.showUnsavedChangesDialog()
        } else {
            view.finishActivity()
        }
    }

    /**
     * Stores the workout under the entered name and description as changed (the next sync sends
     * it); a workout that is not the member's own is stored as the member's own copy.
     */
    fun save() {
        val workout = workout ?: return
        val plan = workout.toPlanDefinition(view.getName(), view.getDescription(), Timestamp.now())
        val stored = if (plan.isMine) plan else {
            val copy = planDefinitionFactory.PlanDefinitionUpdater().call(plan, 0) as PlanDefinition
            copy.daysWithActivities = plan.daysWithActivities
            copy
        }
        view.showProgress()
        subscriptions.add(subscribeSafely(toObservable(planDefinitionDataMapper.saveAll(listOf(stored))).toObservable()) {
            view.hideProgress()
            view.finishActivity()
        })
    }

    fun onDestroy() {
        subscriptions.clear()
    }
}
