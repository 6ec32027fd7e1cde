package velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.presenter

import android.util.Patterns
import app.analytics.events.AnalyticsTracker
import app.android.common.structure.data.network.EventRequester
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo

/**
 * The custom access log-in screen, which connects an existing account to the club the member
 * registered with: checks the e-mail and password the member typed and logs in through the access
 * presenter, or opens the password reset.
 */
class CmaCustomLoginPresenter : CmaCustomAccessPresenter.View {
    lateinit var customAccessPresenter: CmaCustomAccessPresenter
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var networkDetector: EventRequester

    var view: CmaCustomLoginView? = null
        private set

    fun attachView(view: CmaCustomLoginView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /**
     * Marks each invalid field and tells what is wrong; with both fields valid and a connection it
     * logs in with the typed e-mail (trimmed) and password.
     */
    fun loginButtonClicked() {
        val view = view ?: return
        view.hideAllErrors()
        val email = view.getEmail().trim()
        val password = view.getPassword()
        val emailValid = isValidEmail(email)
        val passwordValid = isValidPassword(password)
        if (!emailValid) {
            view.showInvalidEmailError()
        }
        if (!passwordValid) {
            view.showInvalidPasswordError()
        }
        when {
            !emailValid -> view.showErrorDialog(R.string.connect_login_invalid_email)
            !passwordValid -> view.showErrorDialog(R.string.connect_login_invalid_password)
            !networkDetector.isConnected -> view.showNetworkErrorMessage()
            else -> customAccessPresenter.login(email, password)
        }
    }

    fun forgotPasswordButtonClicked() {
        customAccessPresenter.openPasswordReset()
    }

    /** Leaves the screen without connecting; the caller gets the registration info back. */
    fun cancelButtonClicked() {
        view?.finishWithCancelResult()
    }

    override fun createAccessSettings(): AccessPresenter.Settings {
        return view?.createAccessSettings() ?: AccessPresenter.Settings.defaultBuilder.build()
    }

    interface CmaCustomLoginView {
        fun getAccountConnectionData(): CmaCustomRegistrationInfo
        fun hideAllErrors()
        fun showNetworkErrorMessage()
        fun showErrorDialog(messageId: Int)
        fun finishWithCancelResult()
        fun getEmail(): String
        fun getPassword(): String
        fun showInvalidEmailError()
        fun showInvalidPasswordError()
        fun createAccessSettings(): AccessPresenter.Settings
    }

    companion object {
        /** An e-mail address as the log-in accepts it. */
        @JvmStatic
        fun isValidEmail(email: String): Boolean = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** Any password that is not blank; the server judges the rest. */
        @JvmStatic
        fun isValidPassword(password: String): Boolean = password.isNotBlank()
    }
}
