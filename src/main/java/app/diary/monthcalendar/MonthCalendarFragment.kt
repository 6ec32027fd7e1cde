/*
 * Shows a pager of month pages and acts as the DiaryView for its own DiaryPresenter. onCreate
 * builds the presenter and reads the user details. onViewCreated then sets up the pager adapter
 * and listeners before calling showDay, which depends on that adapter. showDay works out the
 * selected month's page by counting months from the adapter's middle page, and showMonth passes
 * month changes on to the listener.
 */
package app.diary.monthcalendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.activity.strength.ComponentFactories
import app.calendar.CalendarPageChangeListener
import app.calendar.pager.CalendarPagerAdapter
import diary.overview.presenter.DiaryPresenter
import app.di.providers.scope.AppComponent
import app.res.ids.ViewIds
import velrato.android.common.structure.inset.BottomPaddingListener
import app.units.Timestamp
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.calendarviewpager.CalendarViewPager
import user.profile.UserDetails
import java.util.Calendar
import kotlin.math.abs

class MonthCalendarFragment : Fragment(), DiaryPresenter.DiaryView {

    lateinit var presenter: DiaryPresenter

    private lateinit var userDetails: UserDetails
    private lateinit var adapter: CalendarPagerAdapter

    /**
     * When no listener is set, showMonth drops the month change.
     */
    @JvmField var listener: MonthChangeListener? = null

    interface MonthChangeListener {
        fun onMonthSelected(date: Timestamp)
        fun onDateSelected(date: Timestamp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
        // The presenter's view is set here and again in onViewCreated, and it always points to
        // this fragment.
        presenter = DiaryPresenter().apply {
            view = this@MonthCalendarFragment
        }
        userDetails = appComponent.userDetails
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_diary_month_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom padding from window insets is only applied for users without a coaching
        // client.
        if (!userDetails.hasCoachingClient()) {
            val rootView = requireView().findViewById<ConstraintLayout>(ViewIds.month_calendar_root_view)
            rootView.setOnApplyWindowInsetsListener(BottomPaddingListener(rootView))
        }

        val monthSelectedListener = MonthSelectedListener(this)

        // This throws if the fragment is not attached to an activity.
        val activity = activity!!
        val supportFragmentManager = activity.supportFragmentManager
        adapter = CalendarPagerAdapter(supportFragmentManager, monthSelectedListener)
        val pager = requireView().findViewById<CalendarViewPager>(ViewIds.pager)
        pager.pageMargin = 10
        pager.adapter = adapter
        pager.listener = CalendarPageListener(this)
        pager.addOnPageChangeListener(CalendarPageChangeListener(pager))
        presenter.view = this

        showDay(currentTimestamp)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing clears the presenter's subscriptions, and onResume does not restore them.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getCurrentTimestamp(): Timestamp {
        // Without arguments this falls back to now. If arguments exist but lack the key,
        // Bundle.getLong returns 0 instead.
        val millis = arguments?.getLong("extra_selected_date") ?: Timestamp.now().millis
        return Timestamp.fromMillis(millis)
    }

    override fun showDay(timestamp: Timestamp) {
        // The adapter is notified after the selected date changes so that its pages are rebuilt
        // with it.
        adapter.selectedCalendar = timestamp.toCalendar(timestamp)
        adapter.notifyDataSetChanged()

        val pager = requireView().findViewById<CalendarViewPager>(ViewIds.pager)

        val firstDate = adapter.getDateAtPosition(adapter.getMiddlePosition()).toCalendar(adapter.getDateAtPosition(adapter.getMiddlePosition()))
        val selectedDate = timestamp.toCalendar(timestamp)

        // Counts months across years, so January and November of the same year give 10 and
        // December to the following January gives 1.
        val monthsElapsed = abs((firstDate[Calendar.YEAR] * 12 + firstDate[Calendar.MONTH]) -
            (selectedDate[Calendar.YEAR] * 12 + selectedDate[Calendar.MONTH]))

        // If the middle page is March 2024 and January 2024 is selected, monthsElapsed is 2 and
        // the date is earlier, so the page is the middle position minus 2.
        val newPosition = if (timestamp.isBefore(adapter.getDateAtPosition(adapter.getMiddlePosition())))
            adapter.getMiddlePosition() - monthsElapsed
        else
            adapter.getMiddlePosition() + monthsElapsed

        // Passing false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(newPosition, false)
    }

    override fun showMonth(currentMonth: Timestamp) {
        listener?.onMonthSelected(currentMonth)
    }

}
