/*
 * Drives a diary timeline screen: it finds the overall date range of the user's activities and
 * club events, loads a three-month window of timeline items starting at a chosen day, then grows
 * that window forward or backward in three-month steps until at least forty items are listed or
 * the range runs out. DiaryTimelineBuilder produces the item lists and a DiaryView shows them. The
 * presenter keeps the shared state: the loaded and visible date bounds, a running item count and
 * the calendar flags. loadItemsForDay must complete first, because its callback sets the range
 * bounds that the paging methods read. Every Rx subscription it starts goes into one
 * CompositeSubscription.
 */
package diary.overview.presenter

import android.view.Menu
import activity.origin.LibraryDataSources
import app.actinst.schema.ActInstTable
import app.adapter.AdapterItem
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.club.mapping.RalveNorFlags
import app.confirmation.text.ConfirmationTextFormatter
import app.model.sql.SqlQueryBuilder
import app.database.operation.ClubNameQuery as SelectDatabaseOperation
import app.fitness.feature.activity.presentation.screen.activities.browser.EntryPoint
import app.events.EventState
import app.explore.events.AppNavigator
import app.display.DisplayDensityInteractor
import app.habit.HabitActivityLoader
import app.habit.HabitCompletionNotifier
import app.myplan.menu.MenuTile
import app.myplan.menu.MenuTileFactory
import app.presenter.BaseListPresenter
import app.qrscanner.handling.QrScannerResultHandler
import app.ui.extensions.runAfterDelay
import app.ui.extensions.subscribeWithCallback
import app.ui.extensions.withSchedulers
import app.units.Timestamp
import app.workers.SyncWorkerManager
import app.diary.timeline.DiaryDayItem
import app.diary.timeline.DiaryEventInteractor
import app.diary.timeline.DiaryEventItem
import diary.overview.model.DiaryFooterItem
import app.diary.timeline.DiaryHeaderItem
import app.diary.timeline.DiaryItemClickHandler
import app.diary.timeline.DiaryTimelineBuilder
import app.diary.timeline.DiaryItem as EventRequest
import app.diary.timeline.BribeRioItem
import app.diary.timeline.SingleActivityItem
import diary.overview.model.TimestampsMapper
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import zallafen.go.device.ZallaFenGoDevice
import app.settings.devices.model.DeviceSettingsStore as ZallaFenSettings
import rx.subscriptions.CompositeSubscription
import java.util.Calendar
import javax.inject.Inject

/**
 * Paging state is mutable and changed from asynchronous callbacks, so the order in which the load
 * callbacks run decides the window bounds and the item count.
 */
class DiaryOverviewPresenter : BaseListPresenter() {

    @Inject
    lateinit var diaryItemInteractor: DiaryTimelineBuilder

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var diaryItemClickInteractor: DiaryItemClickHandler

    @Inject
    lateinit var navigationFabInteractor: MenuTileFactory

    @Inject
    lateinit var zallaFenGoDevice: ZallaFenGoDevice

    @Inject
    lateinit var zallaFenSettings: ZallaFenSettings

    @Inject
    lateinit var displayDensityInteractor: DisplayDensityInteractor

    @Inject
    lateinit var qrScannerResultHandler: QrScannerResultHandler

    @Inject
    lateinit var confirmationTextFactory: ConfirmationTextFormatter

    @Inject
    lateinit var ralveNorFlags: RalveNorFlags

    @Inject
    lateinit var habitActivityLoader: HabitActivityLoader

    @Inject
    lateinit var habitCompletedDialogInteractor: HabitCompletionNotifier

    @Inject
    lateinit var analyticsInteractor: AnalyticsTracker

    @Inject
    lateinit var eventState: EventState

    @Inject
    lateinit var libraryDataSources: LibraryDataSources

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var diaryEventItemInteractor: DiaryEventInteractor

    /**
     * lateinit, so it must be assigned before any method that calls the view runs, or access
     * throws.
     */
    lateinit var view: DiaryView

    /**
     * Both range bounds are first assigned in the range-query callback of loadItemsForDay;
     * loadNextDays and loadPreviousDays throw UninitializedPropertyAccessException if they run
     * before that.
     */
    lateinit var diaryStartDay: Timestamp
    lateinit var diaryEndDay: Timestamp
    /**
     * Assigned the requested day only when the initial load had no filter.
     */
    @JvmField var pendingDay: Timestamp? = null

    @JvmField var loading = false

    /**
     * Running total of items handed to the view, inserted headers and the footer included; the
     * initial load resets it and each page adds to it.
     */
    var itemCount = 0

    @JvmField var navigationFabVisible = false

    /**
     * Bounds of the date window already requested from the timeline builder; each page moves one
     * of them outward.
     */
    @JvmField var earliestLoadedDay = Timestamp.today()
    @JvmField var latestLoadedDay = Timestamp.today()
    @JvmField var todayDay = Timestamp.today()
    /**
     * Oldest and newest day that has a DiaryDayItem in the list; passed as the third argument of
     * buildTimeline when paging in that direction.
     */
    private var oldestVisibleDay = Timestamp.today()
    private var newestVisibleDay = Timestamp.today()

    @JvmField var monthCalendarMode = false

    private var calendarPickerOpen = false

    /**
     * Holds every Rx subscription started here, delayed messages included.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Traced with the month calendar showing and the picker closed: showMonthCalendar clears
     * monthCalendarMode before trackScreenView runs, so the screen recorded is DIARY_OVERVIEW, not
     * DIARY_MONTH_CALENDAR.
     */
    fun onBackPressed() {
        if (calendarPickerOpen) {
            view.showOverview()
        } else if (monthCalendarMode) {
            showMonthCalendar()

            trackScreenView()
        } else {
            view.showOverview()
        }
    }

    /**
     * Runs two chained async steps, the range query and then the first timeline page built in its
     * callback; the loader stays up until DayItemsLoadedCallback or a later page hides it.
     */
    fun loadItemsForDay(day: Timestamp, diaryFilter: EventRequest?) {
        showProgress()

        // Earliest and latest timestamps of the user's activities and club events
        val loadStartAndEnd = diaryItemInteractor.diaryActivityItemRepository.run {
            // The parenthesis opened in the FROM clause closes at the end of the UNION ALL clause,
            // so the outer MIN and MAX span two rows: this client's non-deleted actinst rows with
            // a timestamp, and all club_event starts.
            val query = SqlQueryBuilder().apply {
                select("MIN(min) as start, MAX(max) as end")
                appendRawClause("FROM", "(SELECT MAX(timestamp) as max, MIN(timestamp) as min FROM actinst")
                appendClause("WHERE", qualify(ActInstTable.userIdColumn))
                appendValue(userDetails.activeClientId)
                appendClause("AND", qualify(ActInstTable.deletedColumn))
                appendValue(0)
                appendClause("AND", qualify(ActInstTable.timestampColumn))
                isNotNull()
                appendRawClause("UNION ALL", "SELECT MAX(start) as max, MIN(start) as min FROM club_event)")
            }.build()
            SelectDatabaseOperation(query).execute().map(TimestampsMapper(this))
        }

        // The mapped list is read with the start first and the end last; first() and last() throw
        // on an empty list.
        subscriptions.add(subscribeWithCallback(withSchedulers(loadStartAndEnd), { result: List<Timestamp> ->
            val timeOfFirstItem = result.first()
            val timeOfLastItem = result.last()
            // A bound of zero or less falls back to the requested day, so paging in that direction
            // stops at once: earliestLoadedDay is then not after diaryStartDay, and day plus three
            // months is not before diaryEndDay.
            diaryStartDay = if (timeOfFirstItem.toMillis() > 0) {
                timeOfFirstItem
            } else {
                day
            }

            diaryEndDay = if (timeOfLastItem.toMillis() > 0) {
                timeOfLastItem
            } else {
                day
            }

            // For a requested day D the first window runs from D to D plus three months at start
            // of day, and loadNextDays extends it from that bound.
            latestLoadedDay = day.toCalendar().let {
                it.add(Calendar.MONTH, 3)
                Timestamp.fromMillis(it.timeInMillis)
            }.startOfDay()

            earliestLoadedDay = day

            subscriptions.add(subscribeWithCallback(diaryItemInteractor.buildTimeline(day, latestLoadedDay, null, true), DayItemsLoadedCallback(day, diaryFilter)))
        }))
    }

    /**
     * Clears both calendar flags, so onBackPressed and trackScreenView then take their overview
     * branches.
     */
    fun closeCalendar() {
        calendarPickerOpen = false
        view.hideCalendarPicker()
        monthCalendarMode = false
        view.setMonthCalendarVisible(false)
    }

    fun trackScreenView() {
        val screen = if (monthCalendarMode) {
            ScreenName.DIARY_MONTH_CALENDAR
        } else {
            ScreenName.DIARY_OVERVIEW
        }

        analyticsInteractor.trackScreenView(screen)
    }

    fun showConfirmation(diaryFilter: EventRequest) {
        showConfirmationMessage(confirmationTextFactory.formatConfirmation(diaryFilter.activityId, diaryFilter.timestamp))
    }

    fun showAddedWorkoutConfirmation() {
        showConfirmationMessage(confirmationTextFactory.resourceRetriever.getString(R.string.confirmation_added_workout))
    }

    /**
     * An empty message is dropped. Any other message is shown after a delay of 500 through
     * runAfterDelay, and that pending work is tracked in subscriptions.
     */
    fun showConfirmationMessage(message: String) {
        if (message.isNotEmpty()) {
            subscriptions.add(runAfterDelay({
                view.showMessage(message)
            }, 500))
        }
    }

    /**
     * Only the booked and cancelled event types produce a message, with the event name and the
     * formatted day label as the two arguments; any other eventType shows nothing.
     */
    fun showEventConfirmation(diaryFilter: EventRequest) {
        if (diaryFilter.eventType == EntryPoint.EVENT_BOOKED) {
            showConfirmationMessage(confirmationTextFactory.resourceRetriever.getFormattedStringWithTwoArgs(
                    R.string.confirmation_joined_event,
                    diaryFilter.eventName,
                    confirmationTextFactory.formatDayLabel(diaryFilter.timestamp)
            ))
        } else if (diaryFilter.eventType == EntryPoint.EVENT_CANCELLED) {
            showConfirmationMessage(confirmationTextFactory.resourceRetriever.getFormattedStringWithTwoArgs(
                    R.string.confirmation_cancelled_event,
                    diaryFilter.eventName,
                    confirmationTextFactory.formatDayLabel(diaryFilter.timestamp)
            ))
        }
    }

    fun hideEmptyState() {
        navigationFabVisible = false
        view.hideEmptyState()
    }

    fun hideProgress() {
        loading = false

        view.hideLoader()
    }

    fun showProgress() {
        loading = true

        view.showLoader()
    }

    /**
     * The tiles are requested in a fixed order, schedule through heart rate, and the list is
     * handed to the view in that order.
     */
    fun showNavigationFab() {
        navigationFabVisible = true

        val items = ArrayList<MenuTile>()

        with (navigationFabInteractor) {
            addScheduleTile(items)
            addWorkoutsTile(items)
            addActivitiesTile(items)
            addQrScannerTile(items)
            addHeartRateTile(items)
        }

        view.showNavigationFabItems(items)
    }

    /**
     * Clears the calendar selection and both calendar flags, scrolls the list to todayDay and
     * hides the month calendar.
     */
    fun showMonthCalendar() {
        view.clearCalendarSelection()
        calendarPickerOpen = false

        monthCalendarMode = false
        view.scrollToDay(todayDay)
        view.setMonthCalendarVisible(false)
    }

    /**
     * Pages forward by calling itself from its callback until latestLoadedDay is no longer before
     * diaryEndDay or itemCount reaches MINIMUM_ITEM_COUNT; either stop hides the loader.
     */
    fun loadNextDays() {
        if (latestLoadedDay.isBefore(diaryEndDay)) {
            // For a window ending at day D, the next page spans D plus one day to D plus three
            // months plus one day at start of day, so it does not request D again.
            val futureEnd = latestLoadedDay.toCalendar().let {
                it.add(Calendar.MONTH, 3)
                it.add(Calendar.DAY_OF_YEAR, 1)
                Timestamp.fromMillis(it.timeInMillis)
            }.startOfDay()

            val futureStart = latestLoadedDay.toCalendar().let {
                it.add(Calendar.DAY_OF_YEAR, 1)
                Timestamp.fromMillis(it.timeInMillis)
            }

            subscriptions.add(subscribeWithCallback(diaryItemInteractor.buildTimeline(futureStart, futureEnd, newestVisibleDay, true), { items ->
                view.appendItems(items)

                latestLoadedDay = futureEnd

                itemCount += items.size

                if (items.isNotEmpty()) {
                    // Only DiaryDayItem entries carry a day; a page without one sets today.
                    newestVisibleDay = ((items.lastOrNull { it is DiaryDayItem }) as? DiaryDayItem)?.timestamp ?: Timestamp.today()
                }

                if (itemCount < MINIMUM_ITEM_COUNT) {
                    loadNextDays()
                } else {
                    hideProgress()
                }
            }))
        } else {
            hideProgress()
        }
    }

    /**
     * Pages backward the same way: each pass moves earliestLoadedDay back by three months and one
     * day, so the recursion ends once it is no longer after diaryStartDay.
     */
    fun loadPreviousDays() {
        if (earliestLoadedDay.isAfter(diaryStartDay)) {
            // For earliest day D, the page spans D minus three months minus one day to D minus one
            // day and is prepended.
            val newStart = earliestLoadedDay.toCalendar().let {
                it.add(Calendar.MONTH, -3)
                it.add(Calendar.DAY_OF_YEAR, -1)
                Timestamp.fromMillis(it.timeInMillis)
            }

            val newEnd = earliestLoadedDay.toCalendar().let {
                it.add(Calendar.DAY_OF_YEAR, -1)
                Timestamp.fromMillis(it.timeInMillis)
            }

            subscriptions.add(subscribeWithCallback(diaryItemInteractor.buildTimeline(newStart, newEnd, oldestVisibleDay, false), { items ->
                view.prependItems(items)

                earliestLoadedDay = newStart

                itemCount += items.size

                if (items.isNotEmpty()) {
                    // A non-empty page must start with a DiaryDayItem, or this cast throws
                    // ClassCastException.
                    oldestVisibleDay = (items.first() as DiaryDayItem).timestamp
                }

                if (itemCount < MINIMUM_ITEM_COUNT) {
                    loadPreviousDays()
                } else {
                    hideProgress()
                }
            }))
        } else {
            hideProgress()
        }
    }

    /**
     * Loads this week's habit progress; a habit that what the member logged has completed shows
     * its dialog (once a day, once a week for the week goal).
     */
    fun showCompletedHabits() {
        subscriptions.add(app.ui.extensions.subscribeSafely(app.ui.extensions.toObservable(
            habitActivityLoader.loadHabitActivities(Timestamp.now())), HabitCompletedHandler(this)))
    }

    /**
     * Launched on GlobalScope, so this work is not part of subscriptions and is not cancelled with
     * them.
     */
    fun markUndoneEventActivitiesDone() {
        GlobalScope.launch {
            diaryEventItemInteractor.markUndoneEventActivities()
        }
    }

    /**
     * The presenter calls setItems once per initial load, then appendItems or prependItems for
     * each later page.
     */
    interface DiaryView {
        fun showLoader()

        fun hideLoader()

        fun hideEmptyState()

        fun showEmptyView()

        fun getSelectedDay(): Timestamp

        fun scrollToDay(day: Timestamp)

        fun scrollToItem(item: AdapterItem)

        fun scrollToToday()

        fun setItems(items: MutableList<AdapterItem>)

        fun appendItems(items: MutableList<AdapterItem>)

        fun prependItems(items: MutableList<AdapterItem>)

        fun hasItems(): Boolean

        fun showNavigationFabItems(items: MutableList<MenuTile>)

        fun showCalendarPicker()

        fun hideCalendarPicker()

        fun setSelectedDay(day: Timestamp)

        fun setMonthCalendarVisible(visible: Boolean)

        fun clearCalendarSelection()

        fun getDiaryFilter(): EventRequest?

        fun showItemDetail(item: AdapterItem)

        fun showOverview()

        fun prepareMenu(menu: Menu, dayCount: Int)

        fun showMessage(message: String)

        /** A tapped day header: the month calendar opens on that day. */
        fun showHeaderItem(item: DiaryHeaderItem)

        /** "Today" tapped while the month calendar shows: the calendar goes back to today's month. */
        fun showVirtualStartDate()

        /** The month calendar was paged to another month. */
        fun showCurrentMonth(month: Timestamp)
    }

    // Fills the initial timeline around the given day and marks the items matching the filter
    private inner class DayItemsLoadedCallback(
            private val day: Timestamp,
            private val diaryFilter: EventRequest?
    ) : (MutableList<AdapterItem>) -> Unit {
        /**
         * Builds the first list the view shows: day headers, the loaded items, then a footer. It
         * then applies the filter or pins the first header, and pages forward if the list holds
         * fewer than forty items.
         */
        override fun invoke(items: MutableList<AdapterItem>) {
            if (items.isNotEmpty()) {
                val firstItemTimestamp = (items.first() as DiaryDayItem).timestamp

                // If the first loaded item falls on another day, headers for the requested day go
                // first. If it is also in another month, a header for that item's day goes in at
                // index 2, which needs createDayHeaders to return at least two items.
                if (!firstItemTimestamp.isSameDay(day)) {
                    items.addAll(0, diaryItemInteractor.createDayHeaders(day))

                    if (!firstItemTimestamp.isSameMonth(day)) {
                        items.add(2, diaryItemInteractor.createDayHeader(firstItemTimestamp))
                    }
                }
            } else {
                items.addAll(0, diaryItemInteractor.createDayHeaders(day))
            }

            // The requested day becomes oldestVisibleDay because its items or headers now lead the
            // list.
            oldestVisibleDay = day
            newestVisibleDay = ((items.lastOrNull { it is DiaryDayItem }) as? DiaryDayItem)?.timestamp ?: Timestamp.today()

            // The footer is appended after newestVisibleDay is read, and it keeps the list
            // non-empty for the first() calls below.
            items.add(DiaryFooterItem())

            if (diaryFilter != null) {
                // Make sure there is a highlighted/dimmed item
                for (item in items) {
                    // The numbers 5, 6 and 7 are view types that are cast to DiaryEventItem,
                    // BribeRioItem and SingleActivityItem; a mismatch throws a
                    // ClassCastException.
                    if (item.viewType == diaryFilter.itemType) {
                        when (diaryFilter.itemType) {
                            7 -> {
                                item as SingleActivityItem

                                // A single activity is marked only on the filter's day; there the
                                // matching activity is highlighted and every other activity item
                                // on that day is dimmed.
                                if (item.timestamp.isSameDay(diaryFilter.timestamp)) {
                                    item.highlighted = item.activityId == diaryFilter.activityId
                                    item.dimmed = item.activityId != diaryFilter.activityId
                                }
                            }

                            5 -> {
                                item as DiaryEventItem

                                item.selected = item.eventId == diaryFilter.eventId
                            }

                            6 -> {
                                item as BribeRioItem

                                item.selected = item.bribeRioId == diaryFilter.bribeRioId
                            }
                        }
                    }
                }
            } else {
                // Without a filter the first header is pinned
                (items.first() as DiaryHeaderItem?)?.isPinned = true

                pendingDay = day
            }

            // The count restarts from the full list, headers and footer included; with 12 items,
            // 12 is below 40, so loadNextDays runs.
            itemCount = items.size

            view.setItems(items)
            // The first item is either a prepended header or the first loaded item.
            view.scrollToItem(items.first())

            if (itemCount < MINIMUM_ITEM_COUNT) {
                loadNextDays()
            } else {
                hideProgress()
            }
        }
    }

    companion object {
        /**
         * While itemCount stays below this, loading continues in the current direction.
         */
        private const val MINIMUM_ITEM_COUNT = 40
    }
}
