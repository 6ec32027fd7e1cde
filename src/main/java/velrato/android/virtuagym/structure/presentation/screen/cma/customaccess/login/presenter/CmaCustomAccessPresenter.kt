package velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.login.presenter

import app.access.view.AccessView
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter

/**
 * The access part of the club's custom log-in screen: logs in through the access presenter, whose
 * dialogs (logging in, wrong credentials, device limit...) the access view shows, and keeps its
 * Smart Lock connection to the screen's visible time.
 */
class CmaCustomAccessPresenter {
    lateinit var accessPresenter: AccessPresenter

    /** Must have its activity, dialog factory and colour set; attachView binds it. */
    lateinit var accessView: AccessView

    var view: View? = null
        private set

    /** Whether Smart Lock is attached to the screen now. */
    var smartLockConnected = false
        private set

    /** Binds the access presenter with the settings the view asks for; Smart Lock attaches when they enable it. */
    fun attachView(view: View) {
        this.view = view
        accessView.bindPresenter(accessPresenter, view.createAccessSettings())
        smartLockConnected = accessPresenter.settings.smartLockEnabled
    }

    fun login(email: String, password: String) {
        accessPresenter.login(email, password, null)
    }

    fun openPasswordReset() {
        accessPresenter.navigator.openPasswordReset()
    }

    /** Lets go of Smart Lock while the screen is not shown. */
    fun pause() {
        if (smartLockConnected) {
            accessPresenter.googleSmartLockPresenter.disconnect()
            smartLockConnected = false
        }
    }

    /** Attaches Smart Lock again after a pause, when the settings use it. */
    fun resume() {
        if (view != null && !smartLockConnected && accessPresenter.settings.smartLockEnabled) {
            accessPresenter.googleSmartLockPresenter.attach(accessPresenter)
            smartLockConnected = true
        }
    }

    /** Stops the log-in in flight and closes its dialogs. */
    fun detach() {
        accessView.hideLoadingDialog()
        accessView.dismissLimitedDeviceDialog()
        accessPresenter.detach()
        view = null
    }

    interface View {
        fun createAccessSettings(): AccessPresenter.Settings
    }
}
