/*
 * Presents an intake step with one switch that connects or disconnects Google Fit. onViewCreated
 * builds a SyveVioPresenter and a GoogleFitInteractor by hand from the fragment's AppComponent,
 * then inflates the layout and binds the switch container and the switch. Connecting goes through
 * GoogleFitCheckedListener and disconnecting through presenter.disconnectAllSources(). After
 * either, the switch is redrawn from googleFit.isConnectionEnabled() rather than from the tap.
 * Activity results go to googleFitInteractor, so onViewCreated must have run before a result
 * arrives. Subscriptions made for the view are dropped in onDestroyView.
 */
package app.intake.googlefit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.strength.ComponentFactories
import app.analytics.events.AnalyticsTracker
import app.breadcrumb.BreadCrumbFragment
import app.fit.sync.GoogleFitActivityInteractor
import app.fit.sync.GoogleFitInteractor
import app.fit.sync.SyncDependencies
import app.format.DistanceConverter
import app.format.InchConverter
import app.format.WeightConverter
import app.welvovel.googlefit.SyveVioPresenter
import app.di.providers.scope.AppComponent
import app.permission.PermissionChecker
import app.sync.task.from
import app.ui.extensions.setOnClickListenerWithClickGuard
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.virtuagym.pro.vondelgym.R
import googlefit.ActivityMapper
import googlefit.GoogleFitSettings

class GoogleFitFragment : BreadCrumbFragment() {

    /**
     * Assigned in onViewCreated; used by both the container click and the switch listener to
     * disconnect all sources.
     */
    lateinit var presenter: SyveVioPresenter
    /**
     * Source of truth for the switch state; every redraw reads isConnectionEnabled() from here,
     * never from the tapped value.
     */
    lateinit var googleFit: GoogleFitSettings
    lateinit var googleFitInteractor: GoogleFitInteractor
    lateinit var firebaseAnalyticsInteractor: AnalyticsTracker

    /**
     * Cleared on every pause.
     */
    val disposables = rx.subscriptions.CompositeSubscription()
    /**
     * Holds the disconnect subscriptions, so their callbacks, which touch the view through
     * updateSwitch, are cancelled when the view is destroyed.
     */
    private val viewSubscriptions = rx.subscriptions.CompositeSubscription()

    override fun setupViews() {}
    /**
     * Nothing is saved here; the connection state is already applied when the switch changes, so
     * this step only tells the listener, if one is set, through onCancel.
     */
    override fun loadData() {
        listener?.onCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentComponent: AppComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
        presenter =
            SyveVioPresenter()
        presenter.clubFeaturesProvider = fragmentComponent.clubFeaturesProvider.get()
        // Only checked for null, the context itself is not used here
        fragmentComponent.applicationComponent.context()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        // The presenter's settingsInteractor gets its own googlefit client and profile from the
        // component, with fresh weight and inch converters.
        presenter.settingsInteractor = SyncDependencies().apply {
            googleFit = fragmentComponent.googlefit()
            weightConverter = WeightConverter()
            heightConverter = InchConverter()
            userDetails = fragmentComponent.userProfile()
            googleFitClient = fragmentComponent.googlefitClient()
        }
        // The presenter's view slot gets a GoogleFitActivityInteractor, whose ActivityMapper draws
        // units and the user profile from the application component.
        presenter.view = GoogleFitActivityInteractor().apply {
            fitApi = fragmentComponent.googlefitClient()
            googleFit = fragmentComponent.googlefit()
            activityMapper = ActivityMapper().apply {
                syncRepository = DistanceConverter().apply {
                    settings = fragmentComponent.userProfile()
                }
                timeRepository = fragmentComponent.applicationComponent.unitSystem()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
                timeFormatter = fragmentComponent.applicationComponent.speedUnit()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
                unitsProvider = fragmentComponent.applicationComponent.distanceUnit()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
                userDetails = fragmentComponent.userProfile()
                // Result is not used
                fragmentComponent.syncComponent()
            }
            permissionChecker = PermissionChecker().apply {
                context = fragmentComponent.applicationComponent.context()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
            settings = fragmentComponent.settings()
            userProfile = fragmentComponent.userProfile()
            syncComponent = fragmentComponent.syncComponent()
        }
        presenter.syveVioInteractor = fragmentComponent.userProfile()
        presenter.syveVioFactory = fragmentComponent.syveVioFactory()
        presenter.syveVioDataMapper = fragmentComponent.syveVioDataMapper()
        presenter.googleFitInteractor = fragmentComponent.googleFitInteractor()
        presenter.trackingInteractor = fragmentComponent.trackingInteractor()
        presenter.analyticsInteractor = fragmentComponent.firebaseAnalyticsInteractor()
        googleFit = fragmentComponent.googlefit()
        // Separate interactor kept on the fragment; onActivityResult forwards results only to this
        // instance, not to the presenter's.
        googleFitInteractor = GoogleFitInteractor().apply {
            googleFit = fragmentComponent.googlefit()
            userSettings = from(fragmentComponent.userSettingsModule)
            eventRequester = fragmentComponent.eventRequester()
            permissionChecker = PermissionChecker().apply {
                context = fragmentComponent.applicationComponent.context()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
            eventTimes = fragmentComponent.eventTimes()
            googleFitClient = fragmentComponent.googlefitClient()
        }
        firebaseAnalyticsInteractor = fragmentComponent.firebaseAnalyticsInteractor()
        setTitle(velrato.android.virtuagym.pro.vondelgym.R.string.intake_google_fit_title)
        setSubtitle(velrato.android.virtuagym.pro.vondelgym.R.string.intake_google_fit_subtitle)
        val content: View = View.inflate(context, velrato.android.virtuagym.pro.vondelgym.R.layout.fragment_intake_google_fit, null)
        setContentView(content)
        // googleFit must be assigned above before this block, because the click handler and the
        // updateSwitch call below read it.
        requireView().findViewById<ConstraintLayout>(R.id.google_fit_switch_container)
            .setOnClickListenerWithClickGuard({
                // Not connected: connect through the same listener the switch uses, with no
                // button, then redraw at once from the stored setting. Connected: the redraw waits
                // until the disconnect stream emits.
                if (!googleFit.isConnectionEnabled()) {
                    GoogleFitCheckedListener(this).onCheckedChanged(null, true)
                    updateSwitch(googleFit.isConnectionEnabled())
                } else {
                    viewSubscriptions.add(presenter.disconnectAllSources()
                        .subscribe { updateSwitch(googleFit.isConnectionEnabled()) })
                }
            }, 500)
        // Sets the first switch state and installs its listener.
        updateSwitch(googleFit.isConnectionEnabled())
    }

    /**
     * Redraws the switch without running connect or disconnect logic. The listener is removed
     * before setChecked and put back after; otherwise setting the state would fire the listener.
     * For example, setChecked(false) after a disconnect would call disconnectAllSources again.
     */
    fun updateSwitch(enabled: Boolean) {
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).setOnCheckedChangeListener(null)
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).setChecked(enabled)
        requireView().findViewById<BrandAwareSwitch>(R.id.google_fit_switch).setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                GoogleFitCheckedListener(this).onCheckedChanged(button, true)
            } else {
                // Toggling off disconnects first, then redraws from the real setting, so the
                // switch shows the true state once the stream emits.
                viewSubscriptions.add(presenter.disconnectAllSources()
                    .subscribe { updateSwitch(googleFit.isConnectionEnabled()) })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands the result to googleFitInteractor, which is lateinit and set in onViewCreated.
        googleFitInteractor.handleActivityResult(requestCode, resultCode)
    }

    override fun onDestroyView() {
        // Cleared before super so pending disconnect callbacks can't call requireView() on a view
        // being torn down.
        viewSubscriptions.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only the first.
        firebaseAnalyticsInteractor.trackScreenView(app.analytics.events.ScreenName.INTAKE_HEALTH_CONNECTION)
    }

    override fun getBreadCrumb(): app.analytics.events.ScreenName {
        return app.analytics.events.ScreenName.INTAKE_HEALTH_CONNECTION
    }

    companion object
}
