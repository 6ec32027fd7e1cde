// Hands the access fragment's log-in requests of the coach app to its presenter; coaches sign up on the web, so sign-up logs in too.
package app.coach.access

import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment

class FrontpageListener(private val activity: CoachingAccessActivity) : AccessFragment.Listener {

    override fun onStateChanged(currentState: AccessFragment.State) {
        // The fragment shows its own state; the screen has nothing to change.
    }

    override fun onLoginRequested(email: String, password: String) {
        activity.presenter.login(email, password)
    }

    override fun onSignUpRequested(email: String, password: String) {
        activity.presenter.login(email, password)
    }
}
