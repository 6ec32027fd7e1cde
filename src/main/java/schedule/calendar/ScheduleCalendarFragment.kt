/*
 * Shows a club's schedule as a pager of days, with a schedule spinner, a toolbar date picker and
 * previous/next buttons, and serves as the view that ScheduleSelectorPresenter drives. onCreate
 * reads the club id, schedule id and opening date from the arguments and builds the presenter from
 * the injected component. onViewCreated wires the buttons and toolbar, then passes itself and the
 * date to presenter.bindViews. The presenter answers through the View callbacks, which show or
 * hide widgets, fill the spinner and rebuild the pager. Pager position 500 is today, and each page
 * is one day away; day fragments are kept by position so the page listener can start their loading
 * during a drag.
 */
package schedule.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import app.activity.strength.ComponentFactories
import app.ui.base.BaseActivity
import app.calendar.CalendarPagerAdapter
import app.dialog.DialogFactory
import app.dialog.date.DatePickerDialog
import app.dialog.base.DatePickerListener
import app.format.TimestampFormatter
import app.menu.MenuItemView
import app.di.component.schedule.*
import app.res.ids.ViewIds
import app.schedule.day.ScheduleDayFragment
import app.units.Timestamp
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager
import java.util.Calendar
import schedule.ScheduleEvent
import k.a.a.a.a.a.a0.b.schedulepresenter.ScheduleSelectorPresenter

class ScheduleCalendarFragment : Fragment(), ScheduleSelectorPresenter.View, ScheduleDayFragment.OnEventItemClickListener, MenuItemView.MenuItemListener {

    /**
     * Set in onCreate to -1 when the argument key is missing; it stays 0 when there are no
     * arguments at all. Every day page receives it.
     */
    private var clubId: Long = 0
    /**
     * Read from the arguments like clubId and handed back to the presenter through
     * getSavedScheduleId.
     */
    private var scheduleId: Long = 0
    /**
     * The day the screen opens on, passed to presenter.bindViews in onViewCreated.
     */
    private var selectedDate: Timestamp = Timestamp.today()
    /**
     * The id last reported through showScheduleId; only day pages created after that call carry it
     * in their arguments.
     */
    private var selectedScheduleID: Long = 0

    /**
     * Filled in createPageFragment and emptied whenever a new DayPagerAdapter is built, so it only
     * holds pages of the current adapter.
     */
    private val fragmentsByPosition = HashMap<Int, ScheduleDayFragment>()

    /**
     * 0 means no page has been selected since the adapter was built; DayPagerAdapter's init resets
     * it to 0.
     */
    private var currentPagePosition: Int = 0
    /**
     * Read only in setupToolbar, so it must be set before onViewCreated; when true, the host
     * activity must be a BaseActivity or the cast fails.
     */
    var showBackArrow = false
    /**
     * False until the spinner has delivered its first selection callback after getting an adapter.
     */
    private var spinnerReady = false

    lateinit var presenter: ScheduleSelectorPresenter
    lateinit var dialogFactory: DialogFactory

    @Volatile private var pagerAdapter: DayPagerAdapter? = null
    /**
     * Kept so setupPager can remove the previous listener before it adds a new one.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun showScheduleSelector() {
        val spinner = view?.findViewById<Spinner>(ViewIds.schedules_spinner)
        spinner?.visibility = View.VISIBLE
    }

    override fun showScheduleSelectorDone() {
        val text = view?.findViewById<TextView>(ViewIds.schedule_unavailable_text)
        text?.visibility = View.VISIBLE
    }

    override fun showLoader() {
        val loader = view?.findViewById<BrandAwareLoader>(ViewIds.schedule_loader)
        loader?.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        val loader = view?.findViewById<BrandAwareLoader>(ViewIds.schedule_loader)
        loader?.visibility = View.GONE
    }

    /**
     * Rebuilds the day pager with a fresh adapter and moves it back to today's page.
     */
    override fun hideLoader2() {
        setupPager()
    }

    override fun setTitle(title: Int) {
    }

    override fun setTitle(title: String) {
        val name = view?.findViewById<TextView>(ViewIds.day_name)
        name?.text = title
    }

    /**
     * Reapplies the toolbar, which also invalidates the options menu.
     */
    override fun refreshView() {
        setupToolbar()
    }

    override fun showDate(selectedDate: Timestamp) {
        val dialog = dialogFactory.createProgressDialog()
        dialog.setDate(selectedDate.toCalendar(selectedDate))
        // On confirm, the chosen day goes to presenter.selectDate in milliseconds; cancelling only
        // dismisses the dialog.
        dialog.listener = object : DatePickerListener.DeleteConfirmationListener {
            override fun onConfirm(dialog: Dialog?) {
                val calendar = (dialog as DatePickerDialog).calendar
                presenter.selectDate(Timestamp.fromMillis(calendar.timeInMillis))
                dialog.dismiss()
            }

            override fun onCancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    override fun showSelectedDate(date: Timestamp) {
        val today = Timestamp.today()
        // The target page is 500 plus or minus this count. For example, a later date with days = 3
        // goes to page 503.
        val days = date.daysSince(today)

        // Set item in pager
        if (date.isAfter(today)) {
            view!!.findViewById<CalendarViewPager>(ViewIds.view_pager).setCurrentItem(500 + days, true)
        } else {
            view!!.findViewById<CalendarViewPager>(ViewIds.view_pager).setCurrentItem(500 - days, true)
        }
    }

    override fun hideSchedules() {
        var position: Int

        // setupPager resets the pager to page 500, so the current day is saved first and restored
        // afterwards; this keeps the shown day when the schedule changes.
        position = view!!.findViewById<CalendarViewPager>(ViewIds.view_pager).currentItem

        setupPager()

        view!!.findViewById<CalendarViewPager>(ViewIds.view_pager).currentItem = position
    }

    override fun showScheduleSelectorPreload() {
    }

    override fun setScheduleNames(names: List<String>) {
        val activity = activity ?: return
        val adapter = ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner = view?.findViewById<Spinner>(ViewIds.schedules_spinner)
        spinner?.adapter = adapter
        // A position indexes presenter.activeSchedules, so the names must be in the same order as
        // that list.
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Setting an adapter makes a Spinner report its initial item. That first callback
                // is skipped, so only a user's pick selects a schedule.
                if (spinnerReady) {
                    presenter.selectSchedule(presenter.activeSchedules[position])
                    // The pager is rebuilt so new day pages are created with the newly selected
                    // schedule id.
                    presenter.view.hideSchedules()
                }
                spinnerReady = true
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    override fun getSavedScheduleId(): Long? {
        return scheduleId
    }

    override fun getSavedScheduleIdOrDefault(): Long {
        return clubId
    }

    override fun showScheduleId(scheduleId: Long) {
        // Store ID
        this.selectedScheduleID = scheduleId
    }

    override fun clearSchedules() {
        // Resetting the flag makes the next list's initial callback be skipped as well.
        spinnerReady = false
        view?.findViewById<Spinner>(ViewIds.schedules_spinner)?.adapter = null
    }

    override fun showFormattedDate(date: String) {
        view?.findViewById<TextView>(ViewIds.day_name)?.text = date
    }

    override fun showNoSchedules() {
        // With no schedules, the spinner and pager are hidden and only the unavailable text is
        // shown.
        view?.findViewById<Spinner>(ViewIds.schedules_spinner)?.visibility = View.GONE
        view?.findViewById<CalendarViewPager>(ViewIds.view_pager)?.visibility = View.GONE
        hideLoader()
        showScheduleSelectorDone()
    }

    /** A schedule is chosen: the selector and the day pages for it are shown. */
    override fun showSchedules() {
        showScheduleSelector()
        view?.findViewById<CalendarViewPager>(ViewIds.view_pager)?.visibility = View.VISIBLE
        // setupPager runs after the pager is made visible; its pages read selectedScheduleID, so
        // showScheduleId must come first for them to use the right schedule.
        setupPager()
    }

    override fun onEventItemClicked(event: ScheduleEvent) {
        presenter.showEventDetails(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // A missing key yields -1.
            clubId = arguments!!.getLong(EXTRA_KEY_CLUB_ID, -1)
            scheduleId = arguments!!.getLong(EXTRA_KEY_SCHEDULE_ID, -1)
            // newInstance always stores a date under this key.
            selectedDate = arguments!!.getSerializable(EXTRA_KEY_OPEN_ON_DATE) as Timestamp
        }

        // Without this call the fragment's options-menu callbacks below are never invoked.
        setHasOptionsMenu(true)

        // The presenter is assembled by hand here, and all its collaborators are set before
        // bindViews uses it in onViewCreated.
        val injector = ComponentFactories.createFragmentComponent(this)
        val presenter = ScheduleSelectorPresenter()
        presenter.interactor = injector.provideScheduleInteractor()
        presenter.dateFormatter = TimestampFormatter()
        presenter.networkDetector = injector.provideNetworkDetector()
        presenter.navigator = injector.provideAppNavigator()
        injector.provideResourceRetriever()
        this.presenter = presenter
        dialogFactory = injector.provideDialogFactory()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_club_events, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending presenter requests once the view is gone, because the callbacks look
        // views up through view.
        presenter.cancelRequests()
    }

    /**
     * Pending presenter requests are cancelled when the view goes and on detach so results do not
     * arrive at a fragment that is no longer showing.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.cancelRequests()
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // The date-picker item and a tap on the day title both call
        // presenter.onDatePickerItemClicked.
        return if (item.itemId == R.id.datepicker) {
            presenter.onDatePickerItemClicked()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.datepicker)
        val icon = item.icon
        // The icon's level is set to the day of the month, 1 to 31, each time the menu is
        // prepared.
        icon.level = Calendar.getInstance().get(Calendar.DATE)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button moves one page, which is one day, backward or forward.
        view.findViewById<ImageButton>(ViewIds.previous_date_button).setOnClickListener {
            val pager = view.findViewById<CalendarViewPager>(ViewIds.view_pager)
            pager.currentItem = pager.currentItem - 1
        }
        view.findViewById<ImageButton>(ViewIds.next_date_button).setOnClickListener {
            val pager = view.findViewById<CalendarViewPager>(ViewIds.view_pager)
            pager.currentItem = pager.currentItem + 1
        }
        view.findViewById<TextView>(ViewIds.day_name).setOnClickListener {
            presenter.onDatePickerItemClicked()
        }

        setupToolbar()
        // Binding comes last, because the presenter's answers look up the views and toolbar set up
        // above.
        presenter.bindViews(this, selectedDate)
    }

    override fun selectScheduleIndex(position: Int) {
        val spinner = view?.findViewById<Spinner>(ViewIds.schedules_spinner)
        // Only a change is set: a spinner that reports every setSelection to its listener would
        // otherwise select the same schedule again without end.
        if (spinner != null && spinner.selectedItemPosition != position) spinner.setSelection(position)
    }

    private fun setupToolbar() {
        val activity = activity as AppCompatActivity
        val toolbar = view?.findViewById<BrandAwareToolbar>(ViewIds.toolbar)
        activity.setSupportActionBar(toolbar)

        val actionBar = activity.supportActionBar
        actionBar?.setTitle(R.string.schedule)
        if (showBackArrow) {
            (activity as BaseActivity).displayBackArrow(toolbar)
        }

        // This makes onPrepareOptionsMenu run again, so the date icon's level is refreshed.
        activity!!.invalidateOptionsMenu()
    }

    /**
     * Every call creates a new adapter and new day fragments, and the pager starts again at today.
     */
    private fun setupPager() {
        val fragmentManager = activity!!.supportFragmentManager
        val adapter = DayPagerAdapter(fragmentManager)
        pagerAdapter = adapter

        val pager = view!!.findViewById<CalendarViewPager>(ViewIds.view_pager)
        pager.adapter = adapter
        // Keeps one day on each side of the current page alive, so neighbouring pages exist in
        // fragmentsByPosition while a drag is in progress.
        pager.offscreenPageLimit = 1
        pager.currentItem = 500
        // Removing the old listener keeps a rebuilt pager from reporting each event to two
        // listeners.
        pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {

            // Set after the first drag callback so events are preloaded only once per drag;
            // onPageSelected clears it.
            var loadRequested: Boolean = false
            var scrollState: Int = 0

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (!loadRequested && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Right after a rebuild, currentPagePosition is 0, so the position of the
                    // first scroll callback is taken as the current page.
                    if (currentPagePosition == 0) {
                        currentPagePosition = position
                    }

                    // The scroll callback's position equals the current page when dragging
                    // forward, so the target is one page ahead; otherwise it is one page back.
                    val fragmentPagePosition = if (position == currentPagePosition) currentPagePosition + 1 else currentPagePosition - 1

                    // If the target page has not been created yet, nothing is preloaded here.
                    val fragment = fragmentsByPosition[fragmentPagePosition]
                    fragment?.loadEvents()

                    loadRequested = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }

            override fun onPageSelected(position: Int) {
                currentPagePosition = position
                // The day is found from the offset to 500; for example, page 498 becomes
                // dayFromToday(-2).
                val currentDate = Timestamp.dayFromToday(position - 500)
                presenter.viewPage(currentDate)
                // When no drag preloaded the page, as with the buttons or setCurrentItem, the
                // selected page loads its events now.
                if (!loadRequested) {
                    val fragment = fragmentsByPosition[position]
                    fragment?.loadEvents()
                }
                loadRequested = false
            }
        }
        pageChangeListener = listener
        pager.addOnPageChangeListener(listener)
    }

    override fun onOpened() {
        // Not used
    }

    override fun setCount(i: Int) {
        // Not used
    }

    override fun setLabel(label: String) {
        // Not used
    }

    /**
     * Each instance starts a clean page map, so pages of an earlier adapter are never asked to
     * load.
     */
    private inner class DayPagerAdapter(fragmentManager: FragmentManager) : CalendarPagerAdapter(fragmentManager) {
        init {
            fragmentsByPosition.clear()
            currentPagePosition = 0
        }

        override fun getPeriod(): Period {
            return Period.DAY
        }

        override fun createPageFragment(timestamp: Timestamp, position: Int): Fragment {
            // Start loading events if this is the fragment in the middle (today)
            //  or if this is the correct fragment based on scrolling position
            val shouldStartLoading = position == 500 || currentPagePosition == position && currentPagePosition != 0

            val clubId = clubId
            val scheduleId = selectedScheduleID

            val fragment = ScheduleDayFragment()
            val extras = Bundle()
            extras.putLong(ScheduleDayFragment.CLUB_ID_EXTRA, clubId)
            extras.putLong(ScheduleDayFragment.DAY_EXTRA, timestamp.toMillis())
            extras.putLong(ScheduleDayFragment.SCHEDULE_ID_EXTRA, scheduleId)
            extras.putBoolean(ScheduleDayFragment.START_LOADING_EXTRA, shouldStartLoading)
            fragment.arguments = extras

            // Registered so the page listener can call loadEvents on this page later.
            fragmentsByPosition[position] = fragment

            return fragment
        }
    }

    companion object {
        /** The schedule of a club, opened on a date; a schedule id of -1 picks the stored or first one. */
        @JvmStatic
        fun newInstance(clubId: Long, scheduleId: Long, openOnDate: Timestamp): ScheduleCalendarFragment {
            val fragment = ScheduleCalendarFragment()
            fragment.arguments = Bundle().apply {
                putLong(EXTRA_KEY_CLUB_ID, clubId)
                putLong(EXTRA_KEY_SCHEDULE_ID, scheduleId)
                putSerializable(EXTRA_KEY_OPEN_ON_DATE, openOnDate)
            }
            return fragment
        }

        /**
         * These keys are shared by newInstance, which writes the arguments, and onCreate, which
         * reads them.
         */
        const val EXTRA_KEY_CLUB_ID = "extra_club_id"
        const val EXTRA_KEY_SCHEDULE_ID = "extra_schedule_id"
        const val EXTRA_KEY_OPEN_ON_DATE = "extra_schedule_open_on_date"
    }
}
