// The activity editor's presenter: the edited activity's sets, cardio values and note, changed field by field until the editor saves.
package app.core.common.structure.presentation.screen.activity.editor.presenter

import activity.editor.model.ActivityEditorEntry
import app.activity.set.ExerciseSet
import app.activity.set.SetType
import app.activity.training.TrainingActivity
import app.format.Duration
import app.presenter.BasePresenter
import app.settings.App
import app.units.Distance
import app.units.DistanceUnit
import app.units.Speed
import app.units.SpeedUnit
import app.units.Weight
import app.units.WeightUnit
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.CardioEditorView

class ActivityEditorPresenter : BasePresenter(), CardioEditorView.Listener {

    lateinit var view: ActivityEditorView

    lateinit var activityEditableData: TrainingActivity

    /** Offered after a set's weight or value changed: copy it to every set. */
    @JvmField
    var copyToAllSetsState: CopyToAllSetsState? = null

    /** The fields the editor can open at. */
    enum class ActivityField : ActivityEditorEntry {
        SET, REST, DURATION, DISTANCE, SPEED, CALORIES, NOTE, WORKOUT_NOTE, PERSONAL_NOTE
    }

    /** Which set's value (or weight only) the "copy to all sets" button copies. */
    class CopyToAllSetsState(@JvmField val setIndex: Int, @JvmField val copyWeightOnly: Boolean)

    interface ActivityEditorView {
        fun showEditableData(data: TrainingActivity)
        fun showCopyToAllSets(visible: Boolean)
    }

    fun bindView(view: ActivityEditorView, data: TrainingActivity) {
        this.view = view
        activityEditableData = data
        view.showEditableData(data)
    }

    // region strength sets

    fun onSetValueChanged(setIndex: Int, value: Int) {
        activityEditableData.sets.getOrNull(setIndex)?.value = value
        copyToAllSetsState = CopyToAllSetsState(setIndex, false)
        view.showCopyToAllSets(activityEditableData.sets.size > 1)
    }

    fun onWeightChanged(setIndex: Int, weight: Weight) {
        activityEditableData.sets.getOrNull(setIndex)?.weight = weight
        copyToAllSetsState = CopyToAllSetsState(setIndex, true)
        view.showCopyToAllSets(activityEditableData.sets.size > 1)
    }

    /** A new set like the last one. */
    fun onAddSet() {
        val sets = activityEditableData.sets
        sets.add(sets.lastOrNull()?.copy() ?: ExerciseSet(1, Weight(0f, if (App.settings.weightUsesMetric()) WeightUnit.KG else WeightUnit.LBS),
                if (activityEditableData.definition.timeBased) SetType.SECONDS else SetType.REPS, activityEditableData.editable.restPeriod))
        view.showEditableData(activityEditableData)
    }

    /** A set is removed; the last one stays. */
    fun onRemoveSet(setIndex: Int) {
        val sets = activityEditableData.sets
        if (sets.size > 1 && setIndex in sets.indices) {
            sets.removeAt(setIndex)
            copyToAllSetsState = null
            view.showCopyToAllSets(false)
            view.showEditableData(activityEditableData)
        }
    }

    /** Every set is counted in the chosen type (its value scaled to it). */
    fun onSetTypeSelected(type: SetType) {
        activityEditableData.sets.forEach { it.setType(type) }
        view.showEditableData(activityEditableData)
    }

    fun onRestChanged(setIndex: Int, seconds: Int) {
        activityEditableData.sets.getOrNull(setIndex)?.duration = seconds
    }

    // endregion

    // region cardio

    override fun onFieldClicked(field: Int) {
    }

    override fun onFieldFocused(field: Int) {
    }

    override fun onDurationUpdated(duration: Duration) {
        activityEditableData.activity.duration = duration
        updateSpeed()
    }

    override fun onDistanceChanged(distance: Float) {
        activityEditableData.activity.distance = Distance(distance, if (App.settings.lengthUsesMetric()) DistanceUnit.KM else DistanceUnit.MILES)
        updateSpeed()
    }

    /** A speed sets the distance covered in the activity's duration. */
    override fun onSpeedChanged(speed: Float) {
        val activity = activityEditableData.activity
        activity.speed = Speed(speed, if (App.settings.lengthUsesMetric()) SpeedUnit.KPH else SpeedUnit.MPH)
        val hours = (activity.duration?.totalSeconds ?: 0) / 3600f
        if (hours > 0) {
            activity.distance = Distance(speed * hours, if (App.settings.lengthUsesMetric()) DistanceUnit.KM else DistanceUnit.MILES)
        }
    }

    override fun onCaloriesChanged(calories: Int) {
        activityEditableData.activity.calories = calories
    }

    /** The speed follows from the distance and the duration. */
    private fun updateSpeed() {
        val activity = activityEditableData.activity
        val hours = (activity.duration?.totalSeconds ?: 0) / 3600f
        val distance = activity.distance
        if (hours > 0 && distance != null) {
            activity.speed = Speed(distance.value / hours, if (distance.unit == DistanceUnit.KM) SpeedUnit.KPH else SpeedUnit.MPH)
        }
    }

    // endregion
}
