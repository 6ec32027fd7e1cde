/*
 * Presenter for the activity editor screen. It shows and hides a navigation menu button through
 * its View, opens a diary entry through the navigator, and saves an edited activity that comes
 * back from an editor result. The two menu button methods share the fabVisible flag.
 * handleEditResult expects the raw result code and intent from an activity result and reports the
 * saved activity asynchronously through an optional callback.
 */
package app.activity.editor

import android.app.Activity
import android.content.Intent
import app.activity.mapping.Activity2
import app.analytics.events.AnalyticsTracker
import app.diary.timeline.DiaryItem as TimelineItem
import app.explore.events.AppNavigator
import app.analytics.events.AnalyticsTracker as Analytics
import app.explore.events.ExploreEvents
import app.location.settings.LocationSettingsState
import app.myplan.menu.MenuTile
import app.myplan.menu.MenuTileFactory
import app.qrscanner.handling.QrScannerResultHandler
import app.resources.ResourceProvider
import app.sync.SyncBus
import app.sync.task.util.asObservable
import common.structure.data.async.rx.util.subscribeSafely
import app.ui.prompt.ConnectionPrompt
import app.units.Timestamp
import app.workers.SyncWorkerManager
import activity.origin.LibraryDataSources
import zallafen.go.device.ZallaFenGoCommandIntents
import zallafen.go.device.ZallaFenGoDevice
import app.resources.ContextResourceProvider as AndroidResources
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout as NavigationTab
import app.settings.Prefs as UserPreferences
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import app.tracking.ActivityDetailsTracker as EditorAnalytics
import app.presenter.BasePresenter
import app.actinst.schema.ActivityRepository as TrainingRepository
import app.format.DurationFormatter as EditableDataFormatter
import activity.detail.interactor.ActivityDetailInteractor as EditableDataRepository
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubListRepository as ClubRepository
import javax.inject.Inject

/**
 * All collaborators arrive by field injection, so each lateinit field must be set before any
 * method runs; reading one earlier throws UninitializedPropertyAccessException.
 */
class ActivityEditorPresenter : BasePresenter() {

    /**
     * The screen this presenter drives; every visible effect of the methods below goes through it.
     */
    @Inject lateinit var view : View
    @Inject lateinit var analyticsTracker: EditorAnalytics
    @Inject lateinit var clubInteractor : AnalyticsTracker
    @Inject lateinit var editableDataStore : ZallaFenGoDevice
    @Inject lateinit var editableDataRepository : EditableDataRepository
    @Inject lateinit var editableDataMapper : ZallaFenGoCommandIntents
    @Inject lateinit var navigationFabInteractor: MenuTileFactory
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var clubRepository: ClubRepository
    @Inject lateinit var workoutTypeMapper: QrScannerResultHandler
    @Inject lateinit var resourceRetriever: ResourceProvider
    @Inject lateinit var eventTracker: ExploreEvents
    @Inject lateinit var clubSettings: SyncBus
    @Inject lateinit var editableDataFormatter: EditableDataFormatter
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var strings: LocationSettingsState
    @Inject lateinit var trainingRepository: TrainingRepository
    @Inject lateinit var editableDataSaveInteractor : LibraryDataSources
    @Inject lateinit var subscriptionTracker: SyncWorkerManager
    @Inject lateinit var navigator: AppNavigator
    @Inject lateinit var resourcesProvider: AndroidResources
    @Inject lateinit var resourceLoader: ConnectionPrompt

    private val subscriptions = rx.subscriptions.CompositeSubscription()

    /**
     * Records whether the menu button was last shown or hidden: showFab sets it and hideFab clears
     * it.
     */
    private var fabVisible = false

    interface View {

        fun showProgress()
        fun showErrorMessage(error: String)
        fun showTitle(title: String)
        fun showSaveError(errorCode: String)
        fun showNavigationItems(items: List<MenuTile>)
        /**
         * May return null, so callers must cope with a screen that has no tabs.
         */
        fun getTabs(): NavigationTab?
        fun hideNavigationFab()
    }

    fun hideFab() {
        fabVisible = false
        view.hideNavigationFab()
    }

    fun showFab() {
        fabVisible = true

        // Items are fetched from the tile factory on every call rather than cached, so showing the
        // button again renders the factory's current list.
        val menuItems = navigationFabInteractor.getItems()
        menuItems.let { view.showNavigationItems(it) }

    }

    /**
     * A null item sends both a null timestamp and a null item to the navigator; the first argument
     * is always false here.
     */
    fun openActivity(timelineItem: TimelineItem?) {
        navigator.openDiary(false, timelineItem?.timestamp, timelineItem)
    }

    fun handleEditResult(resultCode: Int, data: Intent?, callback: ((Activity2) -> Unit)?) {
        // Only a successful result that carries an intent is handled; a cancelled result or a
        // missing intent returns without calling the callback.
        if (null != data && Activity.RESULT_OK == resultCode) {
            // The intent must hold an ActivityEditableData under this key; if the extra is absent,
            // casting null to the non-null type throws.
            val trainingActivity = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
            // An activity whose details have no timestamp is saved with
            // Timestamp.defaultTimestamp() instead.
            val timestamp = trainingActivity.details.timestamp ?: Timestamp.defaultTimestamp()

            // The save is converted to an Observable and subscribed with subscribeSafely; each
            // emitted Activity2 goes to the callback, and a null callback simply discards it.
            editableDataSaveInteractor.save(trainingActivity, timestamp)
                .asObservable()
                .subscribeSafely {
                    callback?.invoke(it)
                }
        }
    }
}
