// The strength set editor screen's view: the calls the screen names, and the set editor's view calls
// (app.ui.editor.listener.StrengthSetEditorView, which its presenter makes) handed to them.
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import app.activity.detail.ActivityInfo
import app.activity.set.ExerciseSet
import app.activity.set.SetType
import app.units.Weight

/**
 * Gives each set editor call below a body that forwards to one of the screen's methods, so an
 * implementation supplies the screen methods and the set editor's presenter can still drive it.
 */
interface StrengthActivityEditorView : app.ui.editor.listener.StrengthSetEditorView {
    fun finishScreen(activityInfo: ActivityInfo)
    fun getSelectedSetPosition(): Int
    /**
     * Also answers isWeightVisible.
     */
    fun getShowWeights(): Boolean
    fun showDeleteSetButton()
    fun hideDeleteSetButton()
    /**
     * Receives the sets and their type that showSets passes on.
     */
    fun setSets(setsList: List<ExerciseSet>, setType: SetType)
    fun selectSetType(index: Int)
    fun selectSet(position: Int)
    fun showKeyboardForSetValue()
    fun hideSetsWeights()
    fun showSetsWeights()
    fun setOnNextListenerOnSetWeightInput()
    fun setOnNextListenerOnSetValueInput()
    fun showInputAsRepetitionBased()
    fun showInputAsTimeBased()
    fun showWeightToLow()
    fun showSetValueToLow()
    fun showWeightToHigh()
    fun showSetValueToHigh()
    /**
     * Fed by showReps, whichever the set type is.
     */
    fun setSetValue(amount: Int)
    fun setWeight(weight: Weight)
    fun showWeightInputField()
    fun hideWeightInputField()
    fun setToolbarTitle(title: String)

    /**
     * A weight value from the set editor goes to the screen's weight input.
     */
    override fun showValue(weight: Weight) = setWeight(weight)
    override fun showRepsLabel() = showInputAsRepetitionBased()
    override fun showSecondsLabel() = showInputAsTimeBased()
    override fun showMinRepsError() = showSetValueToLow()
    override fun showMaxRepsError() = showSetValueToHigh()
    override fun showMinWeightError() = showWeightToLow()
    override fun showMaxWeightError() = showWeightToHigh()
    /**
     * The editor's question of whether weights are visible is answered by the screen's own flag.
     */
    override fun isWeightVisible(): Boolean = getShowWeights()
    override fun showWeightLabel() = showSetsWeights()
    override fun hideWeightLabel() = hideSetsWeights()
    override fun showWeightFields() = showWeightInputField()
    override fun hideWeightFields() = hideWeightInputField()
    override fun showDeleteButton() = showDeleteSetButton()
    override fun hideDeleteButton() = hideDeleteSetButton()
    // with weights the weight input's Next moves to the next set, without them the value input's
    override fun showWeightUnit() = setOnNextListenerOnSetWeightInput()
    override fun hideWeightUnit() = setOnNextListenerOnSetValueInput()
    /**
     * Both selection calls reach the same screen methods, so reading the position after setting it
     * gives the screen's value.
     */
    override fun setSelectedPosition(position: Int) = selectSet(position)
    // an existing set was picked: its value is typed next
    override fun clearSelection() = showKeyboardForSetValue()
    /**
     * The set editor's strength type result ends the screen with that info.
     */
    override fun setStrengthType(info: ActivityInfo) = finishScreen(info)
    override fun showReps(reps: Int) = setSetValue(reps)
    override fun showSets(sets: List<ExerciseSet>, setType: SetType) = setSets(sets, setType)
    override fun getSelectedPosition(): Int = getSelectedSetPosition()
    /**
     * The set type index selects the type on the screen; setSets receives the type itself.
     */
    override fun setTypeIndex(index: Int) = selectSetType(index)
    override fun setTitle(title: String) = setToolbarTitle(title)
}
