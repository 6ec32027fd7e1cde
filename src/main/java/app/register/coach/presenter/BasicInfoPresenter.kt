/*
 * Holds the state for the basic-info step of coach registration: the chosen gender (male by
 * default), a nullable view that supplies the typed fields and shows errors, and an optional bus.
 * The fragment sets the gender on icon taps and attaches itself as the view after injection.
 */
package app.register.coach.presenter

import app.coach.survey.state.CoachSurveyEvents
import app.main.gym.structure.presentation.screen.coach.events.registration.state.bus.RegisterNewCoachBus
import app.presenter.BasePresenter
import app.model.Gender
import javax.inject.Inject

class BasicInfoPresenter @Inject constructor() : BasePresenter() {

    /**
     * Null until a view attaches itself, so callers must check it before use.
     */
    @JvmField
    var view: BasicInfoView? = null
    @JvmField
    var gender = Gender.MALE
    @Inject
    lateinit var model: CoachSurveyEvents

    /** Where the step posts once its fields are valid. */
    @JvmField
    var registerNewCoachBus: RegisterNewCoachBus? = null

    interface BasicInfoView {
        val firstName: String
        val lastName: String
        val gender: Gender
        val phone: String?
        val businessName: String
        fun showBusinessNameError(minimumCharacters: Int)
        fun showFirstNameError(minimumCharacters: Int)
        fun showLastNameError(minimumCharacters: Int)
        fun showPhoneError()
    }

    /**
     * The bound is inclusive: "Al" with length 2 gives true, with 3 gives false.
     */
    fun hasMinLength(value: String, length: Int): Boolean {
        return value.length >= length
    }

    companion object
}
