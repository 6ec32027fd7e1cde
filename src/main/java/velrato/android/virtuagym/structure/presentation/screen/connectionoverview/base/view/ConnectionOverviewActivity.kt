/*
 * Shows the list of device and fitness-service connections and keeps it current while the screen
 * is visible. onCreate builds the presenter graph by hand from an ActivityComponent: a main
 * presenter with Google Fit and ZallaFen sub-presenters, each with its own interactors and
 * repositories. The activity acts as the view for all three and renders whatever list the main
 * presenter supplies. onResume subscribes to settings and device-bus events that reload the list,
 * and onPause clears the main presenter, Google Fit and row subscriptions, so each foreground
 * period starts with a fresh subscription set.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.ScreenName
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.navigation.ExternalActionHandler
import velrato.android.common.structure.presentation.widget.itemdecoration.SpacingItemDecoration
import app.dialog.DialogFactory
import app.activity.strength.ComponentFactories
import velrato.android.zallafen.service.go.ZallaFenGoServiceBus
import velrato.android.zallafen.service.one.ZallaFenOneServiceBus
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import app.fit.sync.ContextHolder
import app.fit.sync.GoogleFitActivityInteractor
import app.fit.sync.GoogleFitInteractor
import app.permission.PermissionRequester
import googlefit.ActivityMapper
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem
import app.summary.item.SummaryItemBuilder
import app.zallafen.connectionoverview.presenter.ConnectionOverviewPresenter
import app.settings.googlefit.GoogleFitHolder
import app.settings.googlefit.presenter.GoogleFitPresenter as GoogleFitConnectionOverviewPresenter
import app.settings.devices.SettingsRegistry
import app.settings.devices.presenter.DeviceSelectionPresenter as ZallaFenConnectionOverviewPresenter
import velrato.android.virtuagym.structure.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_connection_overview.*
import dagger.internal.Preconditions

/**
 * Implements the presenter's View contract, so presenter and sub-presenter callbacks land here as
 * dialogs, list updates or navigation.
 */
class ConnectionOverviewActivity : BaseActivity(), ConnectionOverviewPresenter.View {

    @Inject
    lateinit var presenter: ConnectionOverviewPresenter

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Assigned in onCreate before the presenter gets a view, so later updateConnections and
     * onPause calls always find it set.
     */
    lateinit var adapter: ConnectionOverviewAdapter


    override fun showMessageDialog(titleResId: Int, messageResId: Int) {
        dialogFactory.createResourceDialog(titleResId, messageResId).show()
    }

    override fun showPromptDialog(titleResId: Int, messageResId: Int) {
        dialogFactory.createTitledMessageFromResource(titleResId, messageResId).show()
    }

    /**
     * The no-argument overload does not touch the adapter; it hands the request back to the
     * presenter's reload.
     */
    override fun updateConnections() {
        presenter.reloadConnectionList()
    }

    /**
     * Replaces the whole list and signals a full data change, so every visible row rebinds even if
     * only one connection changed.
     */
    override fun updateConnections(listItems: List<ConnectionListItem>) {
        adapter.items = listItems
        adapter.notifyDataSetChanged()
    }

    override fun showScannerDialog(scannerDialog: BLEDeviceScannerDialog) {
        scannerDialog.show()
    }

    override fun goToWebsite(url: String) {
        ExternalActionHandler.openUrl(externalActionHandler.context, url)
    }

    /**
     * The transition is applied after super.finish(), so the closing screen slides out to the
     * right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Only the request and result codes reach the Google Fit interactor; the returned Intent is
     * not passed on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.googleFitConnectionOverviewPresenter.googleFitInteractor.onActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connection_overview)

        // The cast throws ClassCastException if the factory returns a component of another type.
        val activityComponent = ComponentFactories.createActivityComponent(this) as ActivityComponent

        // The fields marked @Inject are assigned by hand here, and each sub-presenter asks the
        // repository provider separately for its own repository.
        presenter = ConnectionOverviewPresenter().apply {
            overviewRepository = activityComponent.overviewRepositoryProvider.get()
            model = SummaryItemBuilder().apply {
                workoutStats = activityComponent.summaryStats
                googleFitStats = GoogleFitHolder().apply {
                    googleFit = activityComponent.googleFit
                }
            }
            googleFitConnectionOverviewPresenter = GoogleFitConnectionOverviewPresenter().apply {
                overviewRepository = activityComponent.overviewRepositoryProvider.get()
                // resolved but not kept
                activityComponent.googleFit
                dialogFactory = activityComponent.dialogFactory
                googleFitInteractor = GoogleFitInteractor().apply {
                    googleFit = activityComponent.googleFit
                    syncRepository = activityComponent.fitRepositoryProvider.get()
                    timeRepository = activityComponent.settings
                    fitPreferences = activityComponent.fitPreferences
                    dialogFactory = activityComponent.dialogFactory
                    contextHolder = ContextHolder().apply {
                        // checkNotNull returns its argument unchanged and throws a
                        // NullPointerException with the given message if it is null, so a missing
                        // context fails here.
                        context = activityComponent.component.context.also {
                            Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method")
                        }
                    }
                }
                googleFitActivityInteractor = GoogleFitActivityInteractor().apply {
                    contextHolder = ContextHolder().apply {
                        context = activityComponent.component.context.also {
                            Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method")
                        }
                    }
                    googleFit = activityComponent.googleFit
                    googleFitActivityMapper = ActivityMapper().apply {
                        syncRepository = activityComponent.syncRepository
                        timeRepository = activityComponent.component.unitSystem.also {
                            Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method")
                        }
                        timeFormatter = activityComponent.component.speedUnit.also {
                            Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method")
                        }
                        unitsProvider = activityComponent.component.distanceUnit.also {
                            Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable component method")
                        }
                        userDetails = activityComponent.userDetails
                        // resolved but not kept
                        activityComponent.fitClient
                    }
                    fitPreferences = activityComponent.fitPreferences
                    timeFormatter = activityComponent.timeFormatter
                    userDetails = activityComponent.userDetails
                    googleFitClient = activityComponent.fitClient
                }
            }
            zallaFenConnectionOverviewPresenter = ZallaFenConnectionOverviewPresenter().apply {
                overviewRepository = activityComponent.overviewRepositoryProvider.get()
                settingsStore = activityComponent.summaryStats
                permissions = activityComponent.permissions
                locationInteractor = activityComponent.locationInteractor
                userSettings = activityComponent.userDetails
                settings = activityComponent.settings
                context = activityComponent.contextProvider.get()
                // The requester is bound to this activity instance, which it holds for as long as
                // the sub-presenter holds it.
                dialogFactory = PermissionRequester().apply { activity = this@ConnectionOverviewActivity }
            }
            zallaFenOneServiceBus = ZallaFenOneServiceBus()
            zallaFenGoServiceBus = ZallaFenGoServiceBus()
            // This is only a null check that fails early; the resources value itself is not
            // stored.
            Preconditions.checkNotNull(activityComponent.component.resources, "Cannot return null from a non-@Nullable component method")
            analyticsInteractor = activityComponent.analyticsInteractor
        }

        // Both fields are set before the presenter gets its view at the end of onCreate.
        externalActionHandler = activityComponent.externalActionHandler
        dialogFactory = activityComponent.dialogFactory

        setSupportActionBar(toolbar)
        // The !! cannot fail here because setSupportActionBar has just installed the toolbar as
        // the action bar.
        supportActionBar!!.setTitle(R.string.my_devices)

        displayBackArrow(toolbar)

        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)

        connection_list.layoutManager = LinearLayoutManager(this)
        // getDimension returns a float in pixels, which is truncated toward zero, so a spacing of
        // 12.75px becomes 12.
        val divider = SpacingItemDecoration(resources.getDimension(R.dimen.content_spacing).toInt())
        connection_list.addItemDecoration(divider)

        // The adapter receives a listener built around this activity, so row actions flow back
        // through it.
        adapter = ConnectionOverviewAdapter(ConnectionListener(this))
        connection_list.adapter = adapter

        // Keeps the last rows reachable above the system gesture or navigation bar area.
        connection_list.addTappableBottomPadding()

        // The view is attached before the first reload so the result has somewhere to go; the
        // sub-presenter views are attached after that call.
        presenter.view = this
        presenter.reloadConnectionList()

        presenter.googleFitConnectionOverviewPresenter.view = this
        presenter.zallaFenConnectionOverviewPresenter.view = this
    }

    override fun onPause() {
        super.onPause()

        // Only positions currently laid out have a view holder, so off-screen rows come back null
        // and the safe call skips them.
        val itemCount = adapter.itemCount

        for (i in 0 until itemCount) {
            val vh: ConnectionOverviewAdapter.ConnectionViewHolder? = connection_list.findViewHolderForAdapterPosition(i) as ConnectionOverviewAdapter.ConnectionViewHolder?
            vh?.subscriptions?.clear()
        }

        // Clearing here lets onResume add its subscriptions again without piling up duplicates on
        // each pause and resume cycle.
        presenter.subscriptions.clear()
        // The ZallaFen sub-presenter's subscriptions are not cleared here, only the main and
        // Google Fit ones.
        presenter.googleFitConnectionOverviewPresenter.subscriptions.clear()
    }

    /**
     * The three subscriptions added here live until the next onPause clears the main presenter's
     * set.
     */
    override fun onResume() {
        super.onResume()

        // Any settings, ZallaFen One connect or ZallaFen Go update event triggers a full list
        // reload while the screen is in the foreground.
        presenter.subscriptions.add(SettingsRegistry.getInstance().load(SettingsRegistry.UPDATE_EVENT,
                { presenter.reloadConnectionList() }))

        presenter.subscriptions.add(presenter.zallaFenOneServiceBus.load(ZallaFenOneServiceBus.CONNECT_EVENT,
                { presenter.reloadConnectionList() }))

        presenter.subscriptions.add(presenter.zallaFenGoServiceBus.load(ZallaFenGoServiceBus.UPDATE_EVENT,
                { presenter.reloadConnectionList() }))

        // The list is reloaded on every resume as well as in onCreate, so a fresh launch asks for
        // it twice.
        presenter.reloadConnectionList()

        // Tracked on every resume, so coming back from another screen counts as a new screen view.
        presenter.analyticsInteractor.trackScreenView(ScreenName.CONNECTION_OVERVIEW)
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
