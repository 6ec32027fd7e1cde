/*
 * Shows the club's class schedule as a web page in a WebView. The page address is built from a
 * relative classes link, an optional week path and an optional event type, then passed through
 * VelratoAppBase.getAutoLoginUrl. The link is derived from the club id in onCreateView, or
 * restored with the other fields from saved state. getUrl reads those fields each time the page is
 * loaded or reloaded. Picking a date in the toolbar's date picker sets weekPath and reloads the
 * page. The menu-item callbacks onOpened, onClosed and refreshView toggle isActive, which gates
 * screen tracking together with onResume.
 */
package app.classes.web

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.menu.NavigationMenuItem
import app.di.providers.scope.AppComponent
import app.activity.strength.ComponentFactories
import app.screen.RestSelectionEvents
import app.screen.dialog.DatePickerFragment
import app.settings.VelratoAppBase
import app.util.CommonUtils
import app.util.rx.subscribeAction
import app.webview.WebViewFragment
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubListRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Classes fragment that uses Internal WebView
 */

open class ClassesWebFragment : WebViewFragment(), NavigationMenuItem.MenuItemListener {
    /**
     * Relative path with a query string, built in onCreateView; it is empty when the club is not
     * found, and getUrl then returns an empty string.
     */
    private var classesLink: String? = null
    /**
     * Null, or a path segment of /week/ followed by a yyyy-MM-dd day, spliced into classesLink
     * just before its query.
     */
    var weekPath: String? = null
    var eventType: String? = null
    /**
     * Zero means no club chosen yet; onCreateView then falls back to the primary club.
     */
    private var clubId: Long = 0
    private var domain: String? = null

    private lateinit var toolbar: BrandAwareToolbar

    private lateinit var fragmentBackStackHandlerBus: RestSelectionEvents

    private lateinit var analyticsInteractor: AnalyticsTracker

    private val disposables = rx.subscriptions.CompositeSubscription()

    init {
        // Turns on the base fragment's caching flag at construction, before any lifecycle callback
        // runs.
        cacheEnabled = true
    }

    /**
     * When true, setupToolbar shows the up arrow, and tapping it finishes the hosting activity.
     */
    var showHomeUp: Boolean = false

    /** Hosted alone by an activity (not opened from the menu), which tracks the screen itself. */
    var standalone: Boolean = false

    /**
     * True while this screen is the open menu item; onOpened and refreshView set it and onClosed
     * clears it.
     */
    private var isActive: Boolean = false

    private var isTracked: Boolean = false

    /**
     * Example: with link /classes?in_app=1&pref_club=5&single_club=1 and weekPath /week/D, the
     * result is /classes/week/D?in_app=1&pref_club=5&single_club=1; an eventType of 3 then appends
     * &event_type=3.
     */
    override fun getUrl(): String =
        run {
            val link = classesLink

            // A null or empty link logs the primary club and returns an empty URL instead of
            // building a partial address.
            if (link.isNullOrEmpty()) {
                CommonUtils.logError("Empty classes link for club : " + VelratoAppBase.prefs.getPrimaryClub().toString())
                return ""
            }

            var preFinalLink = link

            if (!weekPath.isNullOrEmpty()) {
                // The week path must come before the query string, so the link is split at its
                // first question mark; with no question mark the path is simply appended.
                val queryPosition = link.indexOf('?')
                preFinalLink = if (queryPosition != -1) {
                    link.substring(0, queryPosition) + weekPath + link.substring(queryPosition)
                } else {
                    link + weekPath
                }
            }

            // The parameter is joined with an ampersand onto the query that classesLink carries.
            if (!TextUtils.isEmpty(eventType)) {
                preFinalLink = preFinalLink + String.format("&event_type=%s", eventType)
            }

            // The relative link becomes the final address through getAutoLoginUrl, using the
            // hosting activity.
            return VelratoAppBase.getAutoLoginUrl(activity, preFinalLink)
        }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        // This item is reported as consumed even when no fragment manager is available, so the
        // base class never handles it.
        if (item.itemId == R.id.datepicker) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null) {
                val datePickerFragment = DatePickerFragment()
                datePickerFragment.listener = object : DatePickerFragment.OnDateSetListener {

                    override fun onDateSet(dateTimestamp: Long) {
                        val date = Date(dateTimestamp)
                        // The format uses ASCII digits and the default time zone, so the chosen day
                        // follows the device clock.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val dateString = dateFormat.format(date)
                        // Replacing weekPath and then loading url rebuilds the address through
                        // getUrl, so the new day's week path is included.
                        weekPath = "/week/" + dateString
                        this@ClassesWebFragment.webView.loadUrl(url)
                    }
                }
                datePickerFragment.show(fragmentManager, "datePicker")
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val dateIcon = menu.findItem(R.id.datepicker).icon
        // DAY_OF_MONTH runs from 1 to 31, so on the 7th the icon gets level 7, and a level-aware
        // drawable can then show the current day.
        dateIcon.level = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        super.onPrepareOptionsMenu(menu)
    }


    override fun getLayoutId(): Int =
        R.layout.schedule_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = ComponentFactories.createFragmentComponent(this).appComponent
        fragmentBackStackHandlerBus = RestSelectionEvents()
        analyticsInteractor = AnalyticsTracker(appComponent.context())

        // listen for back stack pop events
        disposables.add(RestSelectionEvents.events.subscribeAction(BackStackPopAction(this)))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_club_events, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With saved state, the fields come back as onSaveInstanceState stored them, and the club
        // lookup is skipped.
        if (savedInstanceState != null) {
            classesLink = savedInstanceState.getString(classesLinkExtra)
            weekPath = savedInstanceState.getString(specificDateExtra)
            eventType = savedInstanceState.getString(eventTypeExtra)
            clubId = savedInstanceState.getLong(clubIdExtra)
            domain = savedInstanceState.getString(domainExtra)
        } else {
            if (clubId == 0L) {
                clubId = Virtuagym.prefs.getPrimaryClub()
            }
            // The club must exist in the local database; otherwise the link stays empty and getUrl
            // logs an error.
            val club = ClubListRepository(Virtuagym.db.readableDatabase).getClub(clubId)
            classesLink = if (club != null) {
                "/classes?in_app=1&pref_club=" + clubId + "&single_club=1"
            } else {
                ""
            }
            classesLink = classesLink
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOpened() {
        isActive = true
        // Reloads so the page is fetched again each time the screen is opened from the menu.
        webView.reload()
    }

    override fun onPageLoaded(view: WebView, url: String) {
        // On a class detail page, runs a script that reads the value attribute of the class_name
        // element and passes it to the JavaScript object exposed as INTERFACE.
        if (url.contains("classes/class")) {
            view.loadUrl("javascript:window.INTERFACE.getClassName(document.getElementById('class_name').getAttribute('value'));")
        }
    }

    override fun onResume() {
        super.onResume()
        // trackScreenView sends the event only when isActive is set, so resuming while another
        // menu item is open records nothing.
        trackScreenView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(classesLinkExtra, classesLink)
        outState.putString(specificDateExtra, weekPath)
        outState.putString(eventTypeExtra, eventType)
        outState.putString(domainExtra, domain)
        outState.putLong(clubIdExtra, clubId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        // Must run after the toolbar lookup above; setupToolbar also asks for the options menu.
        setupToolbar()
    }

    override fun onClosed() {
        isActive = false
    }

    /**
     * Makes this toolbar the activity's action bar again and tracks the screen, since the menu
     * brought this item back.
     */
    override fun refreshView() {
        isActive = true
        setupToolbar()
        trackScreenView()
    }

    override fun setCount(value: Int) {
        // Not implemented
    }

    override fun setLabel(title: String) {
        // The host is cast to AppCompatActivity; any other host type throws ClassCastException.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(title)
        }
    }

    // Not implemented
    override fun setTitleResource(stringResId: Int) {}

    private fun setupToolbar() {
        val parentActivity = activity as AppCompatActivity
        // The fragment's toolbar becomes the activity's action bar, so the title and up-button
        // settings below apply to it.
        parentActivity.setSupportActionBar(toolbar)

        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setTitle(R.string.clubinfo_schedule)
        if (showHomeUp) {
            actionBar?.setHomeButtonEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
            toolbar.setNavigationOnClickListener { (activity as AppCompatActivity).finish() }
        }
        // Leads to onCreateOptionsMenu, which inflates the menu holding the date picker item.
        setHasOptionsMenu(true)
    }

    private fun trackScreenView() {
        // Sends the SCHEDULE_WEB screen event only while isActive is true and isTracked is false.
        if (!isTracked && isActive) {
            analyticsInteractor.trackScreen(ScreenName.SCHEDULE_WEB)
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and the restore path in onCreateView.
         */
        var clubIdExtra = "extra_club_id"
        var domainExtra = "extra_domain"
        var classesLinkExtra = "extra_classes_link"
        var specificDateExtra = "extra_specific_date"
        var eventTypeExtra = "extra_event_type"
    }
}
