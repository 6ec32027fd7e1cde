// The coach survey's "physical location" yes and no buttons and its register button.
package app.coach.survey.ui

import android.view.View

/**
 * Only reacts when the button becomes checked, so unchecking it when the other answer is picked
 * does not reset the location.
 */
class PhysicalLocationYesListener(private val fragment: CoachSurveyFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) fragment.presenter.onPhysicalLocationChosen(true)
    }
}

/**
 * The same as the yes listener but with false.
 */
class PhysicalLocationNoListener(private val fragment: CoachSurveyFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) fragment.presenter.onPhysicalLocationChosen(false)
    }
}

class RegisterClickListener(private val fragment: CoachSurveyFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // register() checks that the form is complete itself, so a tap on an incomplete form sends
        // nothing.
        fragment.presenter.register()
    }
}
