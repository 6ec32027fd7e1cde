/*
 * Shows one day of schedule events in a RecyclerView, driven by a SchedulePresenter that onCreate
 * builds and fills from the fragment component. The presenter reads the timestamps and selected
 * day through the View2 getters and reports back through showLoading, hideLoader, showEvents,
 * showError and clearEvents. Loading depends on startLoading, which comes from the arguments or is
 * set by loadEvents, and it runs again on every resume. onPause and onDestroy clear the
 * presenter's subscriptions. The hosting context must implement OnEventItemClickListener, and its
 * reference is handed to the adapter when the view is built.
 */
package app.schedule.day

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.component.schedule.*
import app.activity.strength.ComponentFactories
import app.res.ids.ViewIds
import app.units.Timestamp
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.virtuagym.pro.vondelgym.R
import k.a.a.a.a.a.a0.b.schedulepresenter.SchedulePresenter
import schedule.ScheduleEvent
import dagger.internal.Preconditions

class ScheduleDayFragment : Fragment(), SchedulePresenter.View2 {

    private var startLoading: Boolean = false
    private var listener: OnEventItemClickListener? = null
    private var startTimestamp: Long = 0
    private var endTimestamp: Long = 0
    lateinit var presenter: SchedulePresenter

    private lateinit var selectedDay: Timestamp
    lateinit var adapter: EventAdapter


    /**
     * The host must implement this; onAttach enforces it, and EventAdapter receives the listener.
     */
    interface OnEventItemClickListener {
        fun onEventItemClicked(event: ScheduleEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = ComponentFactories.createFragmentComponent(this)
        presenter = SchedulePresenter()
        presenter.eventRequester = appComponent.eventRequesterProvider.get()
        presenter.interactor = appComponent.interactor()
        val resourceRetriever = appComponent.applicationComponent.resourceRetriever()
        // Throws NullPointerException with this message if the component returns no resource
        // retriever.
        Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method")
        presenter.resourceRetriever = resourceRetriever

        val arguments = arguments
        // Without arguments, both timestamps stay 0, startLoading stays false and selectedDay
        // stays uninitialized, so getSelectedDay would throw.
        if (arguments != null) {
            startTimestamp = arguments.getLong(clubIdExtra)
            selectedDay = Timestamp.fromMillis(arguments.getLong(dayExtra))
            endTimestamp = arguments.getLong(scheduleIdExtra)
            startLoading = arguments.getBoolean(startLoadingExtra)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_day, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager = LinearLayoutManager(context)

        // Built after onAttach, so the adapter gets the host listener that is current at that
        // point.
        adapter = EventAdapter(listener)
        requireView().findViewById<RecyclerView>(ViewIds.list).adapter = adapter

        // Set last, so the presenter sees this view only once the list and adapter exist;
        // loadEvents checks for it.
        presenter.view = this
    }

    override fun getStartTimestamp() = startTimestamp

    override fun getEndTimestamp() = endTimestamp

    override fun getSelectedDay() = selectedDay

    /**
     * Loads the day's events now (the pager asks for the page being moved to); a page whose view
     * is not built yet loads on its first resume instead. Either way the page loads again on each
     * resume, as onPause cancels a load still running.
     */
    fun loadEvents() {
        startLoading = true
        // isInitialized guards calls made before onCreate, and the view check keeps the presenter
        // from touching views that are not built yet.
        if (::presenter.isInitialized && presenter.view != null && view != null) {
            presenter.loadEvents()
        }
    }

    override fun showLoading() {
        requireView().findViewById<BrandAwareLoader>(ViewIds.event_loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        requireView().findViewById<BrandAwareLoader>(ViewIds.event_loader).visibility = View.GONE
    }

    override fun showEvents(events: List<ScheduleEvent>) {
        adapter.submitList(events)
    }

    /**
     * The error text replaces the list; clearEvents switches the two back.
     */
    override fun showError(message: String) {
        requireView().findViewById<TextView>(ViewIds.events_error_text).apply {
            visibility = View.VISIBLE
            text = message
        }
        requireView().findViewById<RecyclerView>(ViewIds.list).visibility = View.GONE
    }

    override fun clearEvents() {
        requireView().findViewById<TextView>(ViewIds.events_error_text).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.list).visibility = View.VISIBLE
    }


    override fun onResume() {
        super.onResume()
        if (startLoading) {
            presenter.loadEvents()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels any running load so no result arrives while paused; onResume starts loading
        // again.
        presenter.subscriptions.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time when the host lacks the interface, rather than on a later click.
        if (context is OnEventItemClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnEventItemClickedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the fragment's reference to the detached host.
        listener = null
    }

    companion object {
        /**
         * onCreate reads these keys; they hold the same strings as the const names below, so
         * arguments stored under either name are found.
         */
        var clubIdExtra = "extra_club_id"
        var dayExtra = "extra_day"
        var scheduleIdExtra = "extra_schedule_id"
        var startLoadingExtra = "extra_start_loading"

        // The same keys under the names the schedule pager uses.
        const val CLUB_ID_EXTRA = "extra_club_id"
        const val DAY_EXTRA = "extra_day"
        const val SCHEDULE_ID_EXTRA = "extra_schedule_id"
        const val START_LOADING_EXTRA = "extra_start_loading"
    }
}
