// The coach survey of the registration: the chosen client amount, whether the coach has a physical location, and the goals; register is enabled once all three are answered, and a register tap is published on the survey's events.
package app.coach.survey.presenter

import app.coach.survey.model.ClientAmount
import app.coach.survey.model.CoachGoal
import app.coach.survey.state.CoachSurveyEvents
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton

class CoachSurveyPresenter {

    lateinit var view: CoachSurveyView
    var amountButtons: Map<SelectableOutlinedImageButton, ClientAmount> = emptyMap()
    lateinit var selectedAmount: ClientAmount
    val selectedGoals: MutableSet<CoachGoal> = mutableSetOf()
    var physicalLocation: Boolean? = null

    interface CoachSurveyView {
        fun isFormValid(): Boolean?
        fun disableRegisterButton()
        fun enableRegisterButton()
        fun getSelectedGoals(): Set<CoachGoal>
        fun getSelectedAmount(): ClientAmount
        fun getClientSizeButtons(): List<SelectableOutlinedImageButton>
        fun setPhysicalLocation(physicalLocation: Boolean)
    }

    /** Answered when an amount button is checked, the location is chosen and at least one goal is picked. */
    val isFormValid: Boolean?
        get() = amountButtons.keys.any { it.isChecked } && physicalLocation != null && selectedGoals.isNotEmpty()

    fun updateRegisterButton() {
        if (isFormValid == true) view.enableRegisterButton() else view.disableRegisterButton()
    }

    fun onPhysicalLocationChosen(hasLocation: Boolean) {
        physicalLocation = hasLocation
        view.setPhysicalLocation(hasLocation)
        updateRegisterButton()
    }

    /** The answers go to the registration, which listens on the survey's submit events. */
    fun register() {
        if (isFormValid == true) {
            CoachSurveyEvents.submitSubject.onNext(null)
        }
    }
}
