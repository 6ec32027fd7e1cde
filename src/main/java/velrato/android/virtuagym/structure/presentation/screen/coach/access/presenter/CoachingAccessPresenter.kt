// Presenter of the coach app's access screen: logs the coach in, syncs the coach's data with a loading dialog, then opens home.
package velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter

import androidx.fragment.app.FragmentActivity
import app.access.model.AccessModel
import app.access.preload.AccessPreloader
import app.analytics.events.AnalyticsTracker
import app.api.error.ApiException
import app.auth.ObservableProvider
import app.auth.picker.CredentialView
import app.auth.save.SmartLockPresenter
import app.device.registration.store.DeviceRegistrationStore
import app.explore.events.AppNavigator
import app.install.InstallIdStore
import app.resources.ResourceProvider
import app.sync.SyncBus
import app.sync.worker.SyncType
import app.workers.SyncWorkerManager
import com.google.android.gms.auth.api.credentials.Credential
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.virtuagym.pro.vondelgym.R

class CoachingAccessPresenter : CredentialView {

    lateinit var view: View
    /** Starts the syncs that load the coach's clients, schedule and library. */
    lateinit var scheduleInteractor: SyncWorkerManager
    lateinit var resourceRetriever: ResourceProvider
    lateinit var accentColor: AccentColor
    lateinit var preloader: AccessPreloader
    /** Logs in and stores the session. */
    lateinit var eventRepository: AccessModel
    lateinit var syncBus: SyncBus
    lateinit var userDetails: UserProfile
    lateinit var observableProvider: ObservableProvider
    lateinit var googleSmartLockPresenter: SmartLockPresenter
    /** This device's install id, sent with the log-in. */
    lateinit var devicePreferences: InstallIdStore
    lateinit var deviceStore: DeviceRegistrationStore
    lateinit var appNavigator: AppNavigator
    lateinit var analyticsInteractor: AnalyticsTracker

    val subscriptions = CompositeSubscription()
    private var waitingForSync = false

    /** Logs the coach in; once the session is stored the coach's data is synced. */
    fun login(email: String, password: String) {
        view.showLoadingDialog(resourceRetriever.getString(R.string.logging_in), accentColor)
        subscriptions.add(
            eventRepository.login(email, password, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    eventRepository.saveSession(email, password, response, false)
                    // The session begins: the login sync stores the coach's account and clubs.
                    scheduleInteractor.startSync(SyncType.LOGIN_SYNC.type)
                    // A new user gets a new push registration.
                    deviceStore.reset()
                    if (view.shouldUseSmartLock()) {
                        googleSmartLockPresenter.saveCredential(email, password)
                    }
                    refreshData()
                }, { error -> onLoginFailed(error) })
        )
    }

    /** Syncs the logged-in coach's data; the screen closes when the sync has finished. */
    fun refreshData() {
        waitingForSync = true
        view.showLoadingDialog(resourceRetriever.getString(R.string.syncing), accentColor)
        scheduleInteractor.startSync(SyncType.FROM_BACKGROUND_SYNC.type)
    }

    fun onSyncStarted() {
        if (waitingForSync) {
            view.showLoadingDialog(resourceRetriever.getString(R.string.syncing), accentColor)
        }
    }

    fun onSyncFinished() {
        if (!waitingForSync) {
            return
        }
        waitingForSync = false
        view.dismissLoadingDialog()
        view.closeScreen()
    }

    private fun onLoginFailed(error: Throwable) {
        view.dismissLoadingDialog()
        val title = resourceRetriever.getString(R.string.login_failed)
        val message = if (error is ApiException && !error.response.errorMessage.isNullOrBlank()) {
            error.response.errorMessage
        } else {
            resourceRetriever.getString(R.string.login_failed_message)
        }
        view.showErrorDialog(title, message!!)
    }

    override fun onCredentialResolved(credential: Credential) {
        login(credential.id, credential.password ?: "")
    }

    override fun onCredentialsUnavailable() {
        // The coach types the credentials in the access fragment instead.
    }

    override fun getActivity(): FragmentActivity = view.getFragmentActivity()

    interface View {
        fun getFragmentActivity(): FragmentActivity
        fun showErrorDialog(title: String, message: String)
        fun dismissLoadingDialog()
        fun showLoadingDialog(loadingMessage: String, accentColor: AccentColor)
        fun shouldUseSmartLock(): Boolean
        fun getLoggedMessage(): String?
        fun closeScreen()
    }
}
