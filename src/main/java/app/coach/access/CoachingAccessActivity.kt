/*
 * Runs the coach front-page access screen. onCreate builds the activity component, wires a
 * CoachingAccessPresenter with its collaborators and fills the AccessFragment's menu pages. It
 * then shows any passed logout message and may request Google Smart Lock credentials. The activity
 * is also the presenter's View, so the presenter calls back into it for dialogs and for closing
 * the screen. Sync-bus subscriptions are added to the presenter's subscriptions in onResume and
 * cleared in onPause. The Smart Lock calls in onPause and onActivityResult use the same
 * shouldUseSmartLock check as the attach step in onCreate.
 */
package app.coach.access

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.BuildConfig
import app.activity.strength.ComponentFactories
import app.analytics.events.ScreenName
import app.ui.base.BaseActivity
import app.coach.sync.SyncFinishedListener
import app.coach.sync.SyncStartedListener
import app.device.registration.store.DeviceRegistrationStore
import app.dialog.DialogFactory
import app.dialog.LoadingDialog
import app.explore.events.AppNavigator
import app.di.component.ActivityComponent
import app.res.ids.ViewIds
import app.sync.SyncBus
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.coach.access.presenter.CoachingAccessPresenter
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import user.profile.UserProfile

class CoachingAccessActivity : BaseActivity(), CoachingAccessPresenter.View {

    /**
     * Holds only the loading dialog shown most recently; dismissLoadingDialog acts on this
     * reference and does nothing while it is null.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * These lateinit fields are assigned in onCreate, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogFactory: DialogFactory
    lateinit var userDetails: UserProfile
    lateinit var presenter: CoachingAccessPresenter
    lateinit var navigator: AppNavigator

    override fun getFragmentActivity(): FragmentActivity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaching_access)
        (ComponentFactories.createActivityComponent(this) as ActivityComponent).let {
            navigator = it.appNavigator()
            presenter = CoachingAccessPresenter().apply {
                scheduleInteractor = it.scheduleInteractorProvider.get()
                resourceRetriever = it.appComponent.resourceProvider()
                accentColor = it.appComponent.accentColor()
                preloader = it.accessPreloader()
                eventRepository = it.eventRepository()
                // A new SyncBus is created for the presenter, and onResume subscribes to this same
                // instance through presenter.syncBus.
                syncBus = SyncBus()
                userDetails = it.userProfile()
                observableProvider = it.appComponent.observableProvider()
                googleSmartLockPresenter = it.smartLockPresenter()
                devicePreferences = it.devicePreferences()
                deviceStore = DeviceRegistrationStore()
                appNavigator = it.appNavigator()
                analyticsInteractor = it.analyticsTracker()
            }
            dialogFactory = it.dialogFactory()
            // shouldUseSmartLock reads userDetails, so it has to be set before the Smart Lock
            // check at the end of onCreate.
            userDetails = it.userProfile()
        }

        setStatusBarColor()
        setNonGestureBarColor(R.color.navigation_transparent, findViewById<ConstraintLayout>(ViewIds.root_view))

        (supportFragmentManager.findFragmentById(ViewIds.access_fragment) as AccessFragment).apply {
            menuTitles.addAll(this@CoachingAccessActivity.resources.getStringArray(R.array.coach_frontpage_titles).toList())
            menuSubtitles.addAll(this@CoachingAccessActivity.resources.getStringArray(R.array.coach_frontpage_subtitles).toList())
            menuBackgrounds.addAll(listOf(
                    R.drawable.coach_frontpage_bg1,
                    R.drawable.coach_frontpage_bg2,
                    R.drawable.coach_frontpage_bg3,
                    R.drawable.coach_frontpage_bg4
            ).map { ContextCompat.getDrawable(this@CoachingAccessActivity, it)!! })

            listener = FrontpageListener(this@CoachingAccessActivity)
            initialize()
        }

        // This has to come before the steps below, because the logged-message and Smart Lock code
        // reach the view through presenter.view.
        presenter.view = this
        if (presenter.preloader.needsPreload()) {
            presenter.preloader.preload()
        }

        // A null or blank extra skips the dialog; any other text is shown under the logged_out
        // title.
        val loggedMessage = presenter.view.getLoggedMessage()
        if (!loggedMessage.isNullOrBlank()) {
            val loggedTitle = presenter.resourceRetriever.getString(R.string.logged_out)
            presenter.view.showErrorDialog(loggedTitle, loggedMessage)
        }

        if (shouldUseSmartLock()) {
            presenter.googleSmartLockPresenter.attach(presenter)
            presenter.googleSmartLockPresenter.requestCredentials()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clears what onResume added, so each resume starts from an empty set instead of adding a
        // second pair of listeners.
        presenter.subscriptions.clear()

        if (presenter.view.shouldUseSmartLock()) {
            presenter.googleSmartLockPresenter.disconnect()
        }
    }

    override fun onResume() {
        super.onResume()

        presenter.subscriptions.add(presenter.syncBus.load(SyncBus.SYNC_STARTED, SyncStartedListener(presenter)))
        presenter.subscriptions.add(presenter.syncBus.load(SyncBus.SYNC_FINISHED, SyncFinishedListener(presenter)))

        // Data is refreshed on each resume only for a logged-in user; the screen is tracked either
        // way.
        if (presenter.userDetails.isLoggedIn) {
            presenter.refreshData()
        }
        presenter.analyticsInteractor.trackScreen(ScreenName.COACH_ACCESS)
    }

    override fun showErrorDialog(title: String, message: String) {
        dialogFactory.createTitledMessage(title, message).show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun showLoadingDialog(loadingMessage: String, accentColor: AccentColor) {
        loadingDialog = LoadingDialog(this, loadingMessage).apply {
            color = accentColor.color
            setCancelable(false)
            show()
        }
    }

    override fun onBackPressed() {
        val fragment: AccessFragment? = supportFragmentManager.findFragmentById(ViewIds.access_fragment) as? AccessFragment
        // While the fragment is past INITIAL, back steps through its own pages. When it is in
        // INITIAL or missing, the activity's normal back handling runs.
        if (fragment != null && fragment.state != AccessFragment.State.INITIAL) {
            fragment.navigateBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun shouldUseSmartLock(): Boolean {
        // The extra defaults to true, so Smart Lock is off only when a caller passes false or one
        // of the other conditions fails.
        val shouldUseSmartLock = intent.getBooleanExtra("extra_use_google_smart_lock", true)
        // 0 means Google Play services are available
        return shouldUseSmartLock && !BuildConfig.ENABLED && !userDetails.hasCoachingFeatures() &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0
    }

    override fun getLoggedMessage(): String? {
        return intent.getStringExtra("extra_logged_message")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only under the same condition that attached the Smart Lock
        // presenter in onCreate.
        if (presenter.view.shouldUseSmartLock()) {
            presenter.googleSmartLockPresenter.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun closeScreen() {
        // Opens home and then finishes, so this screen is removed once the presenter is done with
        // it.
        navigator.openHome()
        finish()
    }

    companion object {}
}
