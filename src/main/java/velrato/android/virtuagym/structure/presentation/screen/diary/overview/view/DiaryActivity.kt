/*
 * Hosts the diary screen. onCreate wires the presenter's collaborators by hand from one activity
 * component, sets up the list with its grid layout manager, decoration and scroll listener, reads
 * the opening extras and asks the presenter to load the start day. Control then runs both ways:
 * the presenter calls back through the DiaryView methods to show the loader, fill, append or
 * prepend rows, scroll, and open or close the month calendar, while menu, button, back and
 * activity results go back into the presenter. selectedDay is the state the calendar, the empty
 * state and the add menu read. Subscriptions started here are kept in the presenter and cleared in
 * onDestroy.
 */
package velrato.android.virtuagym.structure.presentation.screen.diary.overview.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import app.diary.monthcalendar.FabClickHandler
import app.ui.navigation.NavigationCardsView
import velrato.android.virtuagym.structure.presentation.widget.navigationfab.BrandAwareNavigationFab
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.actinst.schema.ActivityRepository
import velrato.android.virtuagym.structure.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import activity.item.TrainingActivityItem
import app.diary.data.DayWithItems
import diary.overview.presenter.ItemsLoadedHandler
import app.ui.extensions.subscribeSafely
import app.ui.extensions.runOnBackgroundReturnOnMain
import rx.Single
import app.activity.strength.ComponentFactories
import app.adapter.AdapterItem
import app.confirmation.text.ConfirmationTextFormatter
import app.diary.adapter.DiaryAdapter
import app.diary.monthcalendar.DiaryItemClickListener
import app.diary.monthcalendar.DiaryItemDecoration
import app.diary.monthcalendar.DiaryScrollListener
import app.diary.monthcalendar.CalendarListener
import app.diary.monthcalendar.MonthCalendarFragment
import app.diary.monthcalendar.ResetClickListener
import android.view.MenuItem
import app.res.ids.ViewIds
import app.diary.timeline.DiaryActivityItemRepository
import app.diary.timeline.DiaryDayItem
import app.diary.timeline.DiaryEventInteractor
import app.diary.timeline.DiaryHeaderItem
import app.diary.timeline.DiaryItem
import app.diary.timeline.DiaryItemClickHandler
import app.diary.timeline.DiaryTimelineBuilder
import app.myplan.menu.MenuTile
import app.myplan.menu.MenuTileFactory
import app.search.model.SearchFilterParams
import app.ui.extensions.subscribeQuietly
import app.units.Timestamp
import com.google.android.material.snackbar.Snackbar
import diary.overview.presenter.DiaryOverviewPresenter
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.list.DiaryGridLayoutManager
import zallafen.go.device.ZallaFenGoDevice
import zallafen.pulse.device.ZallaFenPulseDevice
import app.fitness.feature.activity.presentation.screen.activities.browser.EntryPoint
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity

/**
 * The diary: the member's days with their club events, plan days and activities, paged three
 * months at a time around the day it opens on (DiaryOverviewPresenter). Opened on a start day, optionally
 * on the entry to highlight; with the overview flag the month calendar shows first.
 */
class DiaryActivity : AppCompatActivity(), DiaryOverviewPresenter.DiaryView {

    /**
     * Created with the activity, so every collaborator is set field by field in onCreate before
     * the view is attached and the first load starts.
     */
    val presenter = DiaryOverviewPresenter()

    /** The presenter under the name the list's scroll listener reads it by. */
    val diaryPresenter: DiaryOverviewPresenter
        get() = presenter

    /**
     * Set in onCreate before anything reads it; the layout manager, the item decoration and the
     * view callbacks all work on this one instance.
     */
    lateinit var diaryAdapter: DiaryAdapter

    /**
     * From EXTRA_SHOW_DIARY_OVERVIEW; when true, onCreate opens the month calendar after the first
     * load has been started.
     */
    var showDiaryOverview = false

    /**
     * From EXTRA_START_DATE; null when the intent carries none or a value of another type, because
     * of the safe cast.
     */
    var startDate: Timestamp? = null

    /**
     * From EXTRA_DIARY_ITEM; handed to the first load and returned by getDiaryFilter.
     */
    var diaryItem: DiaryItem? = null

    /**
     * The day the calendar opens on, the empty state builds its headers around and the add menu
     * falls back to; changed by setSelectedDay, header taps, showVirtualStartDate and
     * clearCalendarSelection.
     */
    private var selectedDay: Timestamp = Timestamp.today()

    /**
     * Set in onCreate; also the anchor of snackbars and the view handed to ResetClickListener.
     */
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diary)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.diary_title)

        // The database and profile are fetched once here and passed to every interactor below that
        // needs them.
        val component = ComponentFactories.createActivityComponent(this)
        val appComponent = component.appComponent
        val database = appComponent.database()
        val profile = component.userProfile()
        presenter.navigator = component.appNavigator()
        // The click handler gets the presenter's navigator, so item taps and presenter navigation
        // go through the same navigator.
        presenter.diaryItemClickInteractor = DiaryItemClickHandler().also {
            it.navigator = presenter.navigator
            it.activityRepository = ActivityRepository().apply { this.database = database }
            it.userDetails = profile
        }
        presenter.diaryEventItemInteractor = DiaryEventInteractor().also {
            it.database = database
            it.userDetails = profile
        }
        // Built after the event interactor because it reads presenter.diaryEventItemInteractor;
        // created in the other order it would get an unset value.
        presenter.diaryItemInteractor = DiaryTimelineBuilder().apply {
            diaryActivityItemRepository = DiaryActivityItemRepository().also {
                it.database = database
                it.userDetails = profile
            }
            diaryEventItemInteractor = presenter.diaryEventItemInteractor
        }
        presenter.confirmationTextFactory = ConfirmationTextFormatter().apply { resourceRetriever = appComponent.resourceProvider() }
        presenter.analyticsInteractor = appComponent.analyticsInteractor()
        presenter.ralveNorFlags = appComponent.clubFeatures()
        // Reads presenter.ralveNorFlags, so the club features must be assigned first; both device
        // helpers get the same resource provider, profile, package manager and flags.
        presenter.navigationFabInteractor = MenuTileFactory().apply {
            context = this@DiaryActivity
            userDetails = profile
            clubFeatures = presenter.ralveNorFlags
            zallaFenGo = ZallaFenGoDevice().apply {
                stringResolver = appComponent.resourceProvider(); appConfig = profile
                packageManager = this@DiaryActivity.packageManager; preferences = presenter.ralveNorFlags
            }
            zallaFenPulse = ZallaFenPulseDevice().apply {
                stringResolver = appComponent.resourceProvider(); appConfig = profile
                packageManager = this@DiaryActivity.packageManager; preferences = presenter.ralveNorFlags
            }
        }
        // The availability check starts at once; keeping it in presenter.subscriptions lets
        // onDestroy clear it.
        presenter.subscriptions.add(subscribeQuietly(presenter.navigationFabInteractor.loadQrScannerAvailability()))
        // The habit notifier holds this activity to show its dialog.
        presenter.habitCompletedDialogInteractor = app.habit.HabitCompletionNotifier().also {
            it.habitDataMapper = app.habit.calendar.data.HabitCountInteractor()
            it.activity = this
            it.analyticsInteractor = appComponent.analyticsInteractor()
        }
        presenter.habitActivityLoader = appComponent.habitActivityLoader()

        // Built before the list is configured, since the layout manager and the decoration both
        // take this adapter.
        diaryAdapter = DiaryAdapter(DiaryItemClickListener(this))
        list = findViewById(R.id.list)
        list.layoutManager = DiaryGridLayoutManager(this, diaryAdapter)
        list.adapter = diaryAdapter
        list.addItemDecoration(DiaryItemDecoration(this, diaryAdapter))
        list.addOnScrollListener(DiaryScrollListener(this))
        findViewById<View>(R.id.fab_button).setOnClickListener { FabClickHandler(this).invoke(it) }

        // Extras are read after the list is ready and before the view is attached, so the first
        // load can use them.
        showDiaryOverview = intent.getBooleanExtra(EXTRA_SHOW_DIARY_OVERVIEW, false)
        startDate = intent.getSerializableExtra(EXTRA_START_DATE) as? Timestamp
        diaryItem = intent.getSerializableExtra(EXTRA_DIARY_ITEM) as? DiaryItem

        // Attached before any load, so presenter callbacks such as showLoader and setItems reach
        // this activity.
        presenter.view = this
        // The entry's own day wins over a missing start day; without either the diary opens on today.
        val day = startDate ?: diaryItem?.timestamp ?: Timestamp.today()
        // todayDay is the diary's anchor day, not necessarily the real today; reloads after
        // training details and clearCalendarSelection return to it.
        presenter.todayDay = day
        presenter.loadItemsForDay(day, diaryItem)
        presenter.markUndoneEventActivitiesDone()
        // selectedDay is set before showCalendarPicker so a newly made calendar fragment gets this
        // day as its argument.
        if (showDiaryOverview) {
            selectedDay = day
            showCalendarPicker()
        }
        // Tracked once per creation; showCalendarPicker also tracks it when the overview opens.
        presenter.trackScreenView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A single always-shown item that sends the diary back to today through
        // ResetClickListener.
        menu.add(Menu.NONE, ViewIds.menu_to_today, Menu.NONE, R.string.diary_today)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.menu_to_today) {
            ResetClickListener(this).onClick(list)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The month calendar in its holder, added on first use, opened on the selected day. */
    private fun monthCalendar(): MonthCalendarFragment {
        // A fragment already in the holder is reused and given a new listener bound to this
        // activity.
        val shown = supportFragmentManager.findFragmentById(R.id.month_calendar_holder) as? MonthCalendarFragment
        if (shown != null) {
            shown.listener = CalendarListener(this)
            return shown
        }
        val fragment = MonthCalendarFragment()
        // The new fragment learns its opening day only from this argument, in milliseconds.
        fragment.arguments = Bundle().apply { putLong("extra_selected_date", selectedDay.toMillis()) }
        fragment.listener = CalendarListener(this)
        // commitNow runs the transaction at once instead of queuing it; showCalendarPicker still
        // checks the fragment's view before calling it.
        supportFragmentManager.beginTransaction().replace(R.id.month_calendar_holder, fragment).commitNow()
        return fragment
    }

    override fun showLoader() {
        findViewById<View>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<View>(R.id.loader).visibility = View.GONE
    }

    /** Closes the add menu: the navigation button's overlay. */
    override fun hideEmptyState() {
        findViewById<BrandAwareNavigationFab>(R.id.fab_button).hideNavigationItems()
    }

    override fun showEmptyView() {
        // Replaces the list with the day headers built around selectedDay.
        diaryAdapter.setItems(presenter.diaryItemInteractor.createDayHeaders(selectedDay))
    }

    override fun getSelectedDay(): Timestamp = selectedDay

    /** Shows the day's month in the title bar and brings the day into view when it is off screen. */
    override fun scrollToDay(day: Timestamp) {
        // FORMAT_NO_MONTH_DAY drops the day of the month, so the subtitle shows month and year
        // only.
        supportActionBar?.subtitle = DateUtils.formatDateTime(this, day.toMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR)
        // Only day rows count. Example: rows 10 to 20 visible and the day at row 25 puts row 25 at
        // the top; at row 15 nothing scrolls; a day not loaded gives -1 and only the subtitle
        // changes.
        val position = diaryAdapter.items.indexOfFirst { it is DiaryDayItem && it.timestamp.isSameDay(day) }
        val manager = list.layoutManager as DiaryGridLayoutManager
        if (position >= 0 && (position < manager.findFirstVisibleItemPosition() || position > manager.findLastVisibleItemPosition())) {
            manager.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun scrollToItem(item: AdapterItem) {
        // indexOf relies on the item's equality; an item not in the list scrolls nothing, and a
        // day item still updates the subtitle through scrollToDay.
        val position = diaryAdapter.items.indexOf(item)
        if (position >= 0) {
            (list.layoutManager as DiaryGridLayoutManager).scrollToPositionWithOffset(position, 0)
        }
        (item as? DiaryDayItem)?.let { scrollToDay(it.timestamp) }
    }

    override fun scrollToToday() {
        scrollToDay(Timestamp.today())
    }

    override fun setItems(items: MutableList<AdapterItem>) {
        diaryAdapter.setItems(items)
    }

    override fun appendItems(items: MutableList<AdapterItem>) {
        // Read before the list grows so the notice covers exactly the new rows; example: 40 rows
        // plus 12 notify rows 40 to 51.
        val start = diaryAdapter.items.size
        diaryAdapter.items = diaryAdapter.items + items
        diaryAdapter.notifyItemRangeInserted(start, items.size)
    }

    override fun prependItems(items: MutableList<AdapterItem>) {
        // New rows go in at 0 and every existing row shifts down by items.size; the range notice
        // avoids a full refresh.
        diaryAdapter.items = items + diaryAdapter.items
        diaryAdapter.notifyItemRangeInserted(0, items.size)
    }

    override fun hasItems(): Boolean = diaryAdapter.itemCount > 0

    /** The add menu: the navigation button's overlay lists the tiles, each opening its screen for the chosen day. */
    override fun showNavigationFabItems(items: MutableList<MenuTile>) {
        val fab = findViewById<BrandAwareNavigationFab>(R.id.fab_button)
        // The button is given its own parent as the view group for its overlay before the overlay
        // shows.
        fab.setParent(fab.parent as ViewGroup)
        fab.showNavigationItems(items, object : NavigationCardsView.NavigationListener {
            override fun onItemClick(menuTile: MenuTile) {
                presenter.hideEmptyState()
                // The presenter's pendingDay wins when set; otherwise the tile opens on
                // selectedDay.
                openTile(menuTile, presenter.pendingDay ?: selectedDay)
            }

            override fun onDismiss() {
                presenter.hideEmptyState()
            }
        })
    }

    /** The day the activity browser opened from the add menu takes activities on. */
    private var browserDay: Timestamp = Timestamp.today()

    private fun openTile(tile: MenuTile, day: Timestamp) {
        // The tile's screen is tracked before it opens, and browserDay is recorded for every tile,
        // though only the activity browser's result reads it.
        presenter.analyticsInteractor.trackScreenView(tile.analyticsScreen)
        browserDay = day
        // Tiles not named here open nothing; the heart-rate tile does not use the day.
        when (tile) {
            MenuTile.SCHEDULE -> presenter.navigator.openScheduleForUser(null, day)
            MenuTile.WORKOUTS -> presenter.navigator.openWorkoutBrowser(day, null)
            MenuTile.ACTIVITIES -> presenter.navigator.openActivityBrowser(SearchFilterParams(
                    isMultiSelect = true, baseWorkoutTypeId = 0, isClubWorkoutsIncluded = true,
                    isUserWorkoutsIncluded = true, isMultiSelectEnabled = true, isWorkoutTypesFilterEnabled = true,
                    isDurationFilterEnabled = false, currentTimestamp = day), null)
            MenuTile.QR_SCANNER -> presenter.navigator.openQrCapture(day)
            MenuTile.HEART_RATE -> presenter.navigator.openHeartRateMeasure(0L)
            else -> {
            }
        }
    }

    /**
     * Calendar mode is set on the presenter before the holder shows; showDay is called only when
     * the fragment's view already exists, otherwise the fragment opens on its argument day.
     */
    override fun showCalendarPicker() {
        presenter.monthCalendarMode = true
        setMonthCalendarVisible(true)
        val calendar = monthCalendar()
        if (calendar.view != null) {
            calendar.showDay(selectedDay)
        }
        presenter.trackScreenView()
    }

    override fun hideCalendarPicker() {
        setMonthCalendarVisible(false)
    }

    override fun setSelectedDay(day: Timestamp) {
        selectedDay = day
    }

    override fun setMonthCalendarVisible(visible: Boolean) {
        findViewById<View>(R.id.month_calendar_holder).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns to the presenter's anchor day, not the real today.
     */
    override fun clearCalendarSelection() {
        selectedDay = presenter.todayDay
    }

    override fun getDiaryFilter(): DiaryItem? = diaryItem

    override fun showItemDetail(item: AdapterItem) {
        presenter.diaryItemClickInteractor.handleItem(item)
    }

    /** Closes the month calendar when it shows; otherwise leaves the diary. */
    override fun showOverview() {
        // The holder's visibility decides: with the calendar shown it is closed and the list's
        // screen view tracked, otherwise the screen finishes.
        if (findViewById<View>(R.id.month_calendar_holder).visibility == View.VISIBLE) {
            presenter.closeCalendar()
            presenter.trackScreenView()
        } else {
            finish()
        }
    }

    /** The diary has no options menu of its own. */
    override fun prepareMenu(menu: Menu, dayCount: Int) {
    }

    override fun showMessage(message: String) {
        // Anchored to the list, so the snackbar shows over the diary even while the calendar is
        // open.
        Snackbar.make(list, message, Snackbar.LENGTH_LONG).show()
    }

    override fun showHeaderItem(item: DiaryHeaderItem) {
        // A header tap opens the calendar on that header's day.
        selectedDay = item.timestamp
        showCalendarPicker()
    }

    override fun showVirtualStartDate() {
        // Opens the calendar on the real today, not on todayDay.
        selectedDay = Timestamp.today()
        showCalendarPicker()
    }

    override fun showCurrentMonth(month: Timestamp) {
        // Same month-and-year subtitle as scrollToDay, without scrolling.
        supportActionBar?.subtitle = DateUtils.formatDateTime(this, month.toMillis(),
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_MONTH_DAY or DateUtils.FORMAT_SHOW_YEAR)
    }

    /** The training details (request 23) report a changed day: the diary loads again, and habits the change completed show their dialog. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 23 && resultCode == RESULT_OK) {
            // Reloads around the anchor day with no entry highlighted.
            presenter.loadItemsForDay(presenter.todayDay, null)
            presenter.showCompletedHabits()
        }
        // activities taken on in the activity browser of the add menu (request 31): the diary
        // opens on their day and confirms them
        if (requestCode == 31 && resultCode == RESULT_OK && data != null) {
            // A missing or differently typed result gives an empty id list, so nothing is looked
            // up or shown.
            val taken = (data.getSerializableExtra(ActivityBrowserActivity.EXTRA_ACTIVITY_BROWSER_RESULT) as? ActivityBrowserResult)
                    ?.activityId?.remoteIds.orEmpty()
            // Read now so the lookup uses the day the browser was opened for.
            val day = browserDay
            val repository = ActivityRepository().apply { database = ComponentFactories.createActivityComponent(this@DiaryActivity).appComponent.database() }
            // Each id's activities on that day are looked up one after another, blocking on each,
            // through runOnBackgroundReturnOnMain; the combined list becomes training items for
            // ItemsLoadedHandler, and an empty result leaves the diary unchanged.
            presenter.subscriptions.add(subscribeSafely(Single.fromCallable {
                taken.flatMap { repository.findForDefinition(day.toMillis(), it).toBlocking().value() }.map { TrainingActivityItem(it) }
            }.runOnBackgroundReturnOnMain()) { items ->
                if (items.isNotEmpty()) {
                    ItemsLoadedHandler(presenter).invoke(DayWithItems(day, items))
                }
            })
        }
        // a class booked or cancelled in its detail: the diary opens on its day and confirms it
        if (requestCode == 24 && resultCode == RESULT_OK && data != null && data.hasExtra(ScheduleEventDetailActivity.EXTRA_EVENT_START)) {
            // Built from the detail's extras; the hasExtra check above means the start time is
            // always present here rather than the 0 default.
            val event = DiaryItem(Timestamp.fromMillis(data.getLongExtra(ScheduleEventDetailActivity.EXTRA_EVENT_START, 0L)), 5, 0, 0L,
                data.getStringExtra(ScheduleEventDetailActivity.EXTRA_EVENT_ID),
                data.getStringExtra(ScheduleEventDetailActivity.EXTRA_EVENT_NAME),
                data.getSerializableExtra(ScheduleEventDetailActivity.EXTRA_ENTRY_POINT) as EntryPoint?)
            // The event's day, cut to its start, is loaded with the entry so it can be found in
            // the list, then the confirmation shows.
            presenter.loadItemsForDay(event.timestamp.startOfDay(), event)
            presenter.showEventConfirmation(event)
        }
    }

    override fun onBackPressed() {
        // The presenter decides what back does; super is not called, so the default back handling
        // does not run.
        presenter.onBackPressed()
    }

    override fun onDestroy() {
        // Clears the QR check, the activity-result lookups and the click handler's work before the
        // activity goes.
        presenter.subscriptions.clear()
        presenter.diaryItemClickInteractor.disposables.clear()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_SHOW_DIARY_OVERVIEW = "extra_show_diary_overview"
        const val EXTRA_START_DATE = "extra_start_date"
        const val EXTRA_DIARY_ITEM = "extra_diary_item"

        /**
         * Extras are put only when present, so the activity's safe casts read null for a missing
         * start day or entry.
         */
        fun createIntent(context: Context, showDiaryOverview: Boolean, startDate: Timestamp?, diaryItem: DiaryItem?): Intent {
            val intent = Intent(context, DiaryActivity::class.java)
            intent.putExtra(EXTRA_SHOW_DIARY_OVERVIEW, showDiaryOverview)
            if (startDate != null) {
                intent.putExtra(EXTRA_START_DATE, startDate)
            }
            if (diaryItem != null) {
                intent.putExtra(EXTRA_DIARY_ITEM, diaryItem)
            }
            return intent
        }
    }
}
