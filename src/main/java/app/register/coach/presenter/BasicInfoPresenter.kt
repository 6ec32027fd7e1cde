package app.register.coach.presenter

import app.coach.survey.state.CoachSurveyEvents
import app.presenter.BasePresenter
import app.model.Gender
import javax.inject.Inject

/**
 * Presenter for the coach basic-info step; the fragment assigns itself as view once its inputs are
 * set up.
 */
class BasicInfoPresenter @Inject constructor() : BasePresenter() {

    var view: BasicInfoView? = null
    /**
     * Starts as MALE, so gender has a value even if neither icon is tapped.
     */
    var gender = Gender.MALE
    @Inject
    lateinit var model: CoachSurveyEvents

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
     * Counts UTF-16 chars, so an empty value fails any length above zero.
     */
    fun hasMinLength(value: String, length: Int): Boolean {
        return value.length >= length
    }

    companion object
}
