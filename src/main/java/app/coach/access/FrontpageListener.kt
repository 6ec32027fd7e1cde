// Hands the access fragment's requests of the coach app on: a log-in to its presenter, a sign-up to the coach registration (basic info and survey) with the entered e-mail address and password.
package app.coach.access

import app.register.coach.view.RegisterCoachActivity
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment

class FrontpageListener(private val activity: CoachingAccessActivity) : AccessFragment.Listener {

    override fun onStateChanged(currentState: AccessFragment.State) {
        // The fragment shows its own state; the screen has nothing to change.
    }

    override fun onLoginRequested(email: String, password: String) {
        activity.presenter.login(email, password)
    }

    override fun onSignUpRequested(email: String, password: String) {
        activity.startActivity(RegisterCoachActivity.createIntent(activity, email, password))
    }
}
