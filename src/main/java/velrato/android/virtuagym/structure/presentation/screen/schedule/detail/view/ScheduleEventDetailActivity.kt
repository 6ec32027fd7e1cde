/*
 * Builds its whole presenter graph by hand in onCreate, handing one API client to the schedule,
 * club and sync requesters, then starts loading the event. The event detail presenter calls back
 * through the two View interfaces to fill text fields, switch the book and cancel buttons and show
 * messages. The book, cancel and price views send their taps through click handlers, and the
 * dialogs route answers to the outer presenter. A confirmed COVID check (request 33) resumes the
 * join. The presenter's subscriptions live until onDestroy clears them.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.detail.ActivityCalorieCalculator
import app.api.error.RequestLogger
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.club.api.client.ClubRequester
import app.club.info.ClubInfo
import app.club.mapping.ClubMapper
import app.club.storage.ClubQuery
import app.club.sync.IxbeDorSync
import app.fitness.feature.activity.presentation.screen.activities.browser.EntryPoint
import app.mivolin.schema.ActivityDefinitionRepository
import app.navigation.links.ExternalLinkLauncher
import app.platform.client.structure.domain.api.schedule.response.EventApiResponseParser
import app.schedule.data.requester.ScheduleRequester
import app.schedule.detail.interactor.ScheduleEventRetrieveInteractor
import app.schedule.detail.presenter.EventDetailPresenter
import app.schedule.detail.presenter.ScheduleEventDetailPresenter
import app.network.NetworkDetector
import app.units.Timestamp
import schedule.ScheduleEvent
import schedule.ScheduleEventMapper
import velrato.android.library.structure.presentation.injection.component.activity.createActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.domain.model.schedule.Instructor
import java.text.DateFormat
import java.util.Date

/**
 * Shows one event of a club's schedule (of the member's primary club) through its presenter, and
 * books it or cancels its booking. Opened for a result (request code 24): a booked or cancelled
 * event closes it with RESULT_OK and its entry point (EVENT_BOOKED, EVENT_CANCELLED).
 */
class ScheduleEventDetailActivity : AppCompatActivity(), EventDetailPresenter.View, ScheduleEventDetailPresenter.View {

    /**
     * Read from EXTRA_EVENT_ID in onCreate and handed to the presenter as the event guid; null
     * when the intent has no such extra.
     */
    var eventId: String? = null

    /**
     * Zero when the intent carries no EXTRA_SCHEDULE_ID.
     */
    var scheduleId: Long = 0L

    /**
     * Assigned in onCreate before any callback can run; reading it, or eventDetail, earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ScheduleEventDetailPresenter

    /** Loads and books the event; [presenter] acts on the booking button. */
    private val eventDetail: EventDetailPresenter
        get() = presenter.eventDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_event_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.schedule_event_detail_title)
        // The id must be read before loadEvent at the end of onCreate, because getEventGuid
        // returns this field.
        eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        scheduleId = intent.getLongExtra(EXTRA_SCHEDULE_ID, 0L)
        val component = createActivityComponent()
        // This single interceptor is shared by ScheduleRequester, ClubRequester and IxbeDorSync,
        // so all three use the same resource retriever and request logger.
        val apiClient = ReadOnlyTestAccountInterceptor().apply {
            resourceRetriever = component.applicationComponent.resourceProvider()
            responseRecorder = RequestLogger()
        }
        // The view is set first, so every later callback from this presenter reaches this
        // activity.
        val eventDetailPresenter = EventDetailPresenter().also {
            it.view = this
            it.analyticsInteractor = component.analyticsInteractor()
            it.userDetails = component.userDetails()
            it.scheduleEventRetrieveInteractor = ScheduleEventRetrieveInteractor().apply {
                scheduleRequester = ScheduleRequester().apply {
                    this.apiClient = apiClient
                    eventDetailApiResponseParser = EventApiResponseParser()
                }
                scheduleEventMapper = ScheduleEventMapper().apply {
                    activityDefinitionRepository = ActivityDefinitionRepository().apply { database = component.applicationComponent.database() }
                }
            }
            it.activityCalorieCalculator = ActivityCalorieCalculator()
            it.clubRequester = ClubRequester().apply {
                this.apiClient = apiClient
                clubMapper = ClubMapper()
            }
            it.externalLinkLauncher = ExternalLinkLauncher().apply { context = this@ScheduleEventDetailActivity }
            it.clubRepository = ClubQuery()
            it.clubFeatures = component.clubFeatures()
            it.syncWorkerManager = component.syncWorkerManager()
            it.ixbeDorSync = IxbeDorSync().apply { this.apiClient = apiClient }
            it.eventRequester = component.networkDetector()
            it.navigator = component.appNavigator()
        }
        // The outer presenter wraps the event detail presenter and checks connectivity through the
        // system ConnectivityManager.
        presenter = ScheduleEventDetailPresenter(eventDetailPresenter, this,
            NetworkDetector(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager))
        // The book and cancel buttons both pass code 1 to their handler and the price view passes
        // 0.
        findViewById<View>(R.id.event_book_button).setOnClickListener(ScheduleEventDetailActivityClickHandler(1, this))
        findViewById<View>(R.id.event_cancel_button).setOnClickListener(ScheduleEventDetailActivityClickHandler(1, this))
        findViewById<View>(R.id.event_price).setOnClickListener(ScheduleEventDetailActivityClickHandler(0, this))
        // Called last, once the presenter and the click listeners exist, because its callbacks
        // touch both.
        eventDetail.loadEvent()
    }

    /**
     * Any other request code, or a result other than RESULT_OK, leaves the booking untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the COVID confirmation (request 33) given, the booking goes on
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            eventDetail.joinInProgress = true
            eventDetail.joinEvent()
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so running work stops before the activity is torn down.
        eventDetail.subscriptions.clear()
        super.onDestroy()
    }

    /**
     * Setting text also makes the view visible, so a field hidden earlier reappears once it gets a
     * value; a null value shows an empty field.
     */
    private fun text(id: Int, value: CharSequence?) {
        findViewById<TextView>(id).apply {
            text = value
            visibility = View.VISIBLE
        }
    }

    /**
     * GONE also frees the view's space in the layout, unlike INVISIBLE.
     */
    private fun hide(id: Int) {
        findViewById<View>(id).visibility = View.GONE
    }

    private fun show(id: Int) {
        findViewById<View>(id).visibility = View.VISIBLE
    }

    /**
     * Medium date with short time in the device's locale and time zone; only the start is
     * formatted this way.
     */
    private fun time(timestamp: Timestamp) = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(timestamp.millis))

    /**
     * Taken from the user's primary club, not from the intent; scheduleId plays no part here.
     */
    override fun getClubId(): Long = eventDetail.userDetails.primaryClubId

    override fun getEventGuid(): String? = eventId

    override fun getScheduleEvent(): ScheduleEvent? = eventDetail.scheduleEvent

    override fun showLoader() = show(R.id.loader)

    override fun hideLoader() = hide(R.id.loader)

    /**
     * Unlike hideJoinProgress, this leaves the book button's enabled state as it is.
     */
    override fun resetLoading() = hide(R.id.join_progress)

    /**
     * Disabling the button keeps a second tap from starting another join while one is running.
     */
    override fun showJoinProgress() {
        show(R.id.join_progress)
        findViewById<View>(R.id.event_book_button).isEnabled = false
    }

    override fun hideJoinProgress() {
        hide(R.id.join_progress)
        findViewById<View>(R.id.event_book_button).isEnabled = true
    }

    /**
     * The three price setters write the same view, so the last call wins.
     */
    override fun showNoPrice() = text(R.id.event_price, getString(R.string.event_detail_no_price))

    override fun showPrice(price: String?) = text(R.id.event_price, price)

    override fun showMemberPrice(price: String?) = text(R.id.event_price, getString(R.string.event_detail_member_price, price))

    /**
     * Leaves the cancel button as it is, whereas showBookButton and showCancelButton each hide the
     * other button.
     */
    override fun hideBookButton() = hide(R.id.event_book_button)

    override fun showBookButton() {
        hide(R.id.event_cancel_button)
        show(R.id.event_book_button)
    }

    override fun showCancelButton() {
        hide(R.id.event_book_button)
        show(R.id.event_cancel_button)
    }

    override fun showSpecialLabel() = show(R.id.event_special)

    /**
     * The order of checks decides the label: an event that is both booked and full shows as
     * booked, and one that is neither booked, waitlisted nor full shows as unavailable.
     */
    override fun showBookingStatus(scheduleEvent: ScheduleEvent) {
        val status = when {
            scheduleEvent.booked -> getString(R.string.event_detail_booked)
            scheduleEvent.onWaitingList -> getString(R.string.event_detail_on_waiting_list)
            scheduleEvent.full -> getString(R.string.event_detail_full)
            else -> getString(R.string.event_detail_unavailable)
        }
        text(R.id.event_booking_status, status)
    }

    /**
     * joinToString's default separator is ", "; a null name becomes an empty entry between
     * separators.
     */
    override fun showInstructors(list: List<Instructor>) = text(R.id.event_instructors, list.joinToString { it.name ?: "" })

    /**
     * showClub and showClubName write the same view, so the later call wins.
     */
    override fun showClub(clubInfo: ClubInfo) = text(R.id.event_club_name, getString(clubInfo.titleResId))

    /**
     * maxSpots picks the plural form and the format gets booked then max, so 3 booked of 10 uses
     * the form for 10.
     */
    override fun showSpots(bookedSpots: Int, maxSpots: Int) = text(R.id.event_spots, resources.getQuantityString(R.plurals.event_detail_spots, maxSpots, bookedSpots, maxSpots))

    /**
     * A null capacity text is formatted as an empty string.
     */
    override fun showCapacity(capacity: Int, capacityText: String?) = text(R.id.event_capacity, getString(R.string.event_detail_capacity, capacity, capacityText ?: ""))

    override fun showEventContent() = show(R.id.event_content)

    /**
     * Unlike showEventContent, this also hides any message shown earlier.
     */
    override fun showContent() {
        hide(R.id.event_message)
        show(R.id.event_content)
    }

    override fun showDescription(description: String?) = text(R.id.event_description, description)

    override fun showCalories(calories: Int) = text(R.id.event_calories, getString(R.string.event_detail_calories, calories))

    override fun showLocation(location: String?) = text(R.id.event_location, location)

    override fun hideLocation() = hide(R.id.event_location)

    override fun showClubName(clubName: String?) = text(R.id.event_club_name, clubName)

    /**
     * The error, booking, load, unavailable and no-network messages share one view; the newest
     * replaces the text, and it stays until showContent hides it.
     */
    override fun showErrorMessage() = text(R.id.event_message, getString(R.string.event_detail_error))

    override fun showBookingError() = text(R.id.event_message, getString(R.string.event_detail_booking_error))

    override fun showLoadError() = text(R.id.event_message, getString(R.string.event_detail_load_error))

    override fun showUnavailable() = text(R.id.event_message, getString(R.string.event_detail_unavailable))

    /**
     * The button is enabled only when the event is bookable and not yet booked; a booked event
     * keeps it visible but disabled.
     */
    override fun showScheduleEvent(scheduleEvent: ScheduleEvent) {
        findViewById<View>(R.id.event_book_button).isEnabled = scheduleEvent.bookable && !scheduleEvent.booked
    }

    /**
     * The end shows only a short time, so an event ending on a later day shows no date for its
     * end.
     */
    override fun showTime(start: Timestamp, end: Timestamp) =
        text(R.id.event_time, time(start) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(end.millis)))

    override fun showDurationLabel() = show(R.id.event_duration_label)

    /**
     * The minutes both pick the plural form and fill the text, so 1 and 45 can use different
     * forms.
     */
    override fun showDuration(minutes: Int) = text(R.id.event_duration, resources.getQuantityString(R.plurals.event_detail_minutes, minutes, minutes))

    /**
     * Writes into the event_name field; the toolbar keeps the title set from resources in
     * onCreate.
     */
    override fun setTitle(title: String?) = text(R.id.event_name, title)

    /**
     * The caller reads four extras: the event id, the entry point, the name and the start in epoch
     * millis. EXTRA_EVENT_ID serves both as the input key and as a result key.
     */
    override fun onEventBooked(entryPoint: EntryPoint, scheduleEvent: ScheduleEvent) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_EVENT_ID, scheduleEvent.eventId)
            .putExtra(EXTRA_ENTRY_POINT, entryPoint).putExtra(EXTRA_EVENT_NAME, scheduleEvent.name)
            .putExtra(EXTRA_EVENT_START, scheduleEvent.start.millis))
        finish()
    }

    /**
     * The positive button hands the cancellation to the outer presenter; the negative one only
     * closes the dialog.
     */
    override fun showCancellationConfirmation() {
        AlertDialog.Builder(this)
            .setMessage(R.string.event_detail_cancel_question)
            .setPositiveButton(R.string.event_detail_cancel) { _, _ -> presenter.cancelBooking() }
            .setNegativeButton(R.string.event_detail_cancel_no, null)
            .show()
    }

    /**
     * Same dialog shape as the normal cancellation, but a yes goes to cancelLate.
     */
    override fun showLateCancellation() {
        AlertDialog.Builder(this)
            .setMessage(R.string.event_detail_late_cancel_question)
            .setPositiveButton(R.string.event_detail_cancel) { _, _ -> presenter.cancelLate() }
            .setNegativeButton(R.string.event_detail_cancel_no, null)
            .show()
    }

    override fun showNoNetwork() = text(R.id.event_message, getString(R.string.event_detail_no_network))

    /**
     * Finishing without setResult gives the caller RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_EVENT_ID = "extra_event_id"
        const val EXTRA_SCHEDULE_ID = "extra_schedule_id"
        const val EXTRA_ENTRY_POINT = "extra_entry_point"
        const val EXTRA_EVENT_NAME = "extra_event_name"
        const val EXTRA_EVENT_START = "extra_event_start"

        /**
         * The caller must start this intent for a result to receive the booked or cancelled event.
         */
        fun createIntent(context: Context, eventId: String, scheduleId: Long): Intent {
            val intent = Intent(context, ScheduleEventDetailActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            intent.putExtra(EXTRA_SCHEDULE_ID, scheduleId)
            return intent
        }
    }
}
