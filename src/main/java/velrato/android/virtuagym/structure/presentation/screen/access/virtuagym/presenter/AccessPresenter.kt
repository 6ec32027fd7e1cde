package velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.access.model.AccessModel
import app.api.error.ApiException
import app.api.response.ApiResponse
import app.auth.picker.CredentialView
import app.auth.save.SmartLockPresenter
import app.domain.access.ErrorType
import app.explore.events.AppNavigator
import app.sync.worker.SyncType
import app.workers.SyncWorkerManager
import app.onboarding.intake.FitnessIntakeActivity
import com.google.android.gms.auth.api.credentials.Credential
import org.json.JSONException
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import velrato.android.common.structure.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.structure.domain.api.access.limiteddevice.LimitedDeviceListJsonModel

/**
 * Logs a member in (or signs one up) from the access screen. A successful log-in stores the
 * session, starts the login sync, optionally saves the credentials to Smart Lock, runs the club member check when one is
 * set, and opens home (after a sign-up, the intake, which ends there). Failures are told apart by the server's error types: too many attempts,
 * the device limit (with the devices that can be swapped), wrong credentials, no answer, or any
 * other message.
 */
class AccessPresenter : CredentialView {
    lateinit var view: View
    lateinit var settings: Settings
    lateinit var accessModel: AccessModel
    lateinit var googleSmartLockPresenter: SmartLockPresenter
    lateinit var navigator: AppNavigator
    /** Starts the login sync once a session begins. */
    lateinit var syncWorkerManager: SyncWorkerManager

    /** Runs after a successful log-in before home opens; null skips it. */
    @JvmField
    var clubMemberChecker: ClubMemberChecker? = null

    /** The credentials of the last log-in or sign-up, reused by its follow-up dialogs. */
    @JvmField
    var email: String = ""

    @JvmField
    var password: String = ""

    @JvmField
    val subscriptions = CompositeSubscription()

    /** Set by a sign-up: the new member goes through the intake on the way home. */
    private var signedUp = false

    /**
     * @param installId a device of the account to deactivate so that this one can log in; null
     * for a plain log-in
     */
    fun login(email: String, password: String, installId: String?) {
        this.email = email
        this.password = password
        view.showLoggingIn()
        val reviewAccount = view.isAppleTestAccount(email, password)
        subscriptions.add(accessModel.login(email, password, installId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> onLoggedIn(email, password, reviewAccount, response) }, { error -> onLoginFailed(error) }))
    }

    fun signUp(email: String, password: String) {
        this.email = email
        this.password = password
        view.showSigningUp()
        subscriptions.add(accessModel.signUp(email, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signedUp = true; login(email, password, null) }, { error -> onSignUpFailed(error) }))
    }

    fun onLoggedIn(email: String, password: String, reviewAccount: Boolean, response: ApiResponse) {
        accessModel.saveSession(email, password, response, reviewAccount)
        syncWorkerManager.startSync(SyncType.LOGIN_SYNC.type)
        if (settings.smartLockEnabled && settings.saveSmartLockCredentials) {
            googleSmartLockPresenter.saveCredential(email, password)
        }
        val checker = clubMemberChecker
        if (checker != null) {
            checker.checkClubMember { openHome() }
        } else {
            openHome()
        }
    }

    fun openHome() {
        view.hideLoadingDialog()
        if (signedUp) navigator.startActivity(Intent(view.activity, FitnessIntakeActivity::class.java)) else navigator.openHome()
        view.activity.finish()
    }

    fun onLoginFailed(error: Throwable) {
        view.hideLoadingDialog()
        if (error !is ApiException) {
            view.showNetworkError()
            return
        }
        val response = error.response
        val types = response.errorTypes
        when {
            response.statusCode == 599 -> view.showServerTimeoutError()
            response.statusCode == 429 || types.contains(ErrorType.TOO_MANY_LOGIN_ATTEMPTS.technicalName) ->
                view.showTooManyAttemptsDialog()
            types.contains(ErrorType.DEVICE_LIMIT_REACHED.technicalName) ->
                view.showLimitedDeviceDialog(response.errorMessage ?: "", readDeviceList(response))
            response.statusCode == 401 || types.contains(ErrorType.INVALID_CREDENTIALS.technicalName) ->
                view.showLoginError()
            else -> view.showAccessError(response.errorMessage)
        }
    }

    fun onSignUpFailed(error: Throwable) {
        if (error is ApiException && error.response.errorTypes.contains(ErrorType.EMAIL_IN_USE.technicalName)) {
            view.hideLoadingDialog()
            view.showEmailAlreadyExistsDialog()
            return
        }
        onLoginFailed(error)
    }

    /** Results of the screens this presenter opens: the unlock page and Smart Lock's dialogs. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_UNLOCK_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                view.showAccountUnlockedDialog()
            }
        } else if (settings.smartLockEnabled) {
            googleSmartLockPresenter.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /** Stops the requests in flight; their results would reach a screen that is gone. */
    fun detach() {
        subscriptions.clear()
    }

    override fun onCredentialResolved(credential: Credential) {
        login(credential.id, credential.password ?: "", null)
    }

    override fun onCredentialsUnavailable() {
        // Nothing stored: the member types the credentials into the form.
    }

    override fun getActivity(): FragmentActivity = view.activity

    /** What the access screen shows. */
    interface View {
        val settings: Settings
        val activity: FragmentActivity
        val loggedMessage: String

        fun isAppleTestAccount(username: String, password: String): Boolean
        fun showLoggingIn()
        fun showSigningUp()
        fun hideLoadingDialog()
        fun showLoginError()
        fun showAccessError(message: String?)
        fun showNetworkError()
        fun showServerTimeoutError()
        fun showTooManyAttemptsDialog()
        fun showAccountUnlockedDialog()
        fun showEmailAlreadyExistsDialog()
        fun showLoggedOutDialog(logoutMessage: String)
        fun showLimitedDeviceDialog(message: String, limitedDeviceSwapJsonModel: LimitedDeviceListJsonModel)
        fun showDeactivateDeviceDialog(device: InstallAvailableForSwapJsonModel)
        fun dismissLimitedDeviceDialog()
    }

    /** Checks the member's club after log-in; the action runs once that is done. */
    interface ClubMemberChecker {
        fun checkClubMember(onLongSuccessfulAction: () -> Unit)
    }

    /**
     * How the access screen behaves: preload definitions, use Smart Lock (and ask it for stored
     * credentials at once, and save new ones after log-in), show the sign-up link.
     */
    class Settings(
            @JvmField val preloadEnabled: Boolean,
            @JvmField val smartLockEnabled: Boolean,
            @JvmField val autoRequestCredentials: Boolean,
            @JvmField val saveSmartLockCredentials: Boolean,
            @JvmField val showSignupLink: Boolean
    ) {
        class Builder {
            private var preloadEnabled = true
            private var useGoogleSmartLock = false
            private var autoRequestCredentials = true
            private var saveGoogleSmartLockCredentials = false
            private var showSignupLink = false

            fun setPreloadEnabled(preloadEnabled: Boolean) = apply { this.preloadEnabled = preloadEnabled }

            fun setUseGoogleSmartLock(useGoogleSmartLock: Boolean) = apply { this.useGoogleSmartLock = useGoogleSmartLock }

            fun setAutoRequestCredentials(autoRequestCredentials: Boolean) = apply { this.autoRequestCredentials = autoRequestCredentials }

            fun setSaveGoogleSmartLockCredentials(save: Boolean) = apply { this.saveGoogleSmartLockCredentials = save }

            fun setShowSignupLink(showSignupLink: Boolean) = apply { this.showSignupLink = showSignupLink }

            fun build() = Settings(preloadEnabled, useGoogleSmartLock, autoRequestCredentials,
                    saveGoogleSmartLockCredentials, showSignupLink)
        }

        companion object {
            /**
             * A new builder on each read, with the defaults: preload on, Smart Lock off (asking
             * for credentials at once when it is turned on), nothing saved, no sign-up link.
             */
            @JvmStatic
            val defaultBuilder: Builder
                get() = Builder()
        }
    }

    companion object {
        /** Request code of the account unlock page that the too-many-attempts dialog opens. */
        const val REQUEST_UNLOCK_ACCOUNT = 19

        /** Same as login with the arguments whose bit is set in mask left at their defaults. */
        @JvmStatic
        fun `login$default`(presenter: AccessPresenter, email: String, password: String, installId: String?, mask: Int) {
            presenter.login(email, password, if (mask and 4 != 0) null else installId)
        }

        /** The devices that can be swapped, from the "result" of a device-limit answer. */
        @JvmStatic
        fun readDeviceList(response: ApiResponse): LimitedDeviceListJsonModel {
            var result: JSONObject? = null
            try {
                result = JSONObject(response.body).optJSONObject("result")
            } catch (e: JSONException) {
                // No list in the body: the dialog shows the message without devices.
            }
            return LimitedDeviceListJsonModel.fromJson(result ?: JSONObject())
        }
    }
}
