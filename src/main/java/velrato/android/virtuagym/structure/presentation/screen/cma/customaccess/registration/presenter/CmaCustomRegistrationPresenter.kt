package velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.presenter

import app.access.signup.AccessScreenPresenter
import app.access.signup.JoinResponseHandler
import app.access.signup.JoinRetryAction
import app.android.common.structure.data.network.EventRequester
import app.domain.access.ErrorType
import app.domain.access.user.MessageList
import app.explore.events.AppNavigator
import club.cytalor.ClubSelection
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo

/**
 * The club's registration screen: checks the e-mail and password the member typed and joins the
 * club with them through the join presenter, which creates the account for a new address and then
 * logs it in. An account that may be connected to the club is joined again with force (the join's
 * retry); an address in use otherwise opens the custom log-in with what was typed.
 */
class CmaCustomRegistrationPresenter : AccessScreenPresenter.ScreenView {
    lateinit var accessScreenPresenter: AccessScreenPresenter
    lateinit var navigator: AppNavigator
    lateinit var networkDetector: EventRequester

    var view: CmaCustomRegistrationView? = null
        private set

    /** What the last join was sent with, for its retry and for the custom log-in. */
    private var email = ""
    private var password = ""
    /** Only the club itself is joined: this screen picks no other clubs. */
    private val clubs: List<ClubSelection> = emptyList()

    fun attachView(view: CmaCustomRegistrationView) {
        this.view = view
    }

    fun detachView() {
        accessScreenPresenter.subscriptions.clear()
        view = null
    }

    fun registerButtonClicked() {
        val view = view ?: return
        view.hideAllErrors()
        email = view.getEmail().trim()
        password = view.getPassword()
        val emailValid = CmaCustomLoginPresenter.isValidEmail(email)
        val passwordValid = CmaCustomLoginPresenter.isValidPassword(password)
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
            else -> {
                accessScreenPresenter.accessView.showSigningUp()
                accessScreenPresenter.requestJoinClub(email, password, clubs, false)
            }
        }
    }

    override fun getPresenterListener(): AccessPresenter.Settings {
        return view?.createAccessSettings() ?: AccessPresenter.Settings.defaultBuilder.build()
    }

    override fun showJoinErrors(errors: List<ErrorType>) {
        val view = view ?: return
        if (errors.contains(ErrorType.EMAIL_IN_USE)) {
            view.openCustomLogin(CmaCustomRegistrationInfo(email, password, accessScreenPresenter.clubName.ifEmpty { view.getClubName() }))
            return
        }
        JoinResponseHandler(accessScreenPresenter, JoinRetryAction(accessScreenPresenter, email, password, clubs))
                .call(MessageList(errors.map { it.technicalName }, view.getJoinErrorMessage()))
    }

    interface CmaCustomRegistrationView {
        fun getEmail(): String
        fun getPassword(): String
        fun getClubName(): String
        fun getJoinErrorMessage(): String
        fun hideAllErrors()
        fun showInvalidEmailError()
        fun showInvalidPasswordError()
        fun showErrorDialog(messageId: Int)
        fun showNetworkErrorMessage()
        fun openCustomLogin(registrationInfo: CmaCustomRegistrationInfo)
        fun createAccessSettings(): AccessPresenter.Settings
    }
}
