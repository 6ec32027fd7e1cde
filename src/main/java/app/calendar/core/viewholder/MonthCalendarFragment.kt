/*
 * Shows one month as a grid of day cells and fills each cell with activity icons. onCreate builds
 * a CalendarMonthPresenter from the selected day in the fragment arguments, a loader whose
 * repository gets its data source and database from the app component, and a bus. onViewCreated
 * writes the weekday headers, attaches the fragment as the presenter's view and lays out the cells
 * through onMonthRefreshed, which keeps one view holder per cell in the grid's cells list. While
 * the fragment is resumed, the presenter holds subscriptions to the day relay and to the month's
 * day-item load. onMonthSelected fills icons into those holders by index, so it depends on
 * onMonthRefreshed having run first.
 */
package app.calendar.core.viewholder

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.gridlayout.widget.GridLayout

import com.google.android.flexbox.FlexboxLayout

import app.calendar.core.CalendarBus
import app.calendar.core.data.CalendarMonth
import app.calendar.core.data.CalendarMonthLoader
import app.calendar.core.data.CalendarRepository
import app.calendar.core.data.DayActivitySummary
import app.calendar.core.presenter.CalendarMonthPresenter
import app.calendar.core.presenter.DayLoadedAction
import app.calendar.core.presenter.MonthSelectedAction
import app.calendar.pager.CalendarPagerAdapter
import app.di.providers.scope.AppComponent
import app.activity.strength.ComponentFactories
import app.settings.App
import app.ui.extensions.subscribeSafely
import app.units.Timestamp

import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view.ActivityCalenderPageGridLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthCalendarFragment : Fragment(), CalendarMonthPresenter.MonthView {

    companion object {
        private const val EXTRA_SELECTED_DAY = "extra_selected_date"
    }

    lateinit var presenter: CalendarMonthPresenter
    @JvmField var model: CalendarPagerAdapter.DayListener? = null

    /**
     * Throws if the fragment was created without arguments; if the arguments lack the key, the
     * current time is used as the selected day.
     */
    override fun getSelectedDay(): Timestamp = Timestamp.fromMillis(arguments!!.getLong(EXTRA_SELECTED_DAY, System.currentTimeMillis()))

    override fun getDayListener(): CalendarPagerAdapter.DayListener? =
            model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ac = ComponentFactories.createFragmentComponent(this) as AppComponent
        val p = CalendarMonthPresenter()
        p.month = CalendarMonth(getSelectedDay())
        val loader = CalendarMonthLoader()
        loader.repository = CalendarRepository().apply { dataSource = ac.userDetails() }
        p.loader = loader
        p.bus = CalendarBus()
        // The database is set on the repository after it is attached to the loader; it and the
        // data source both have to be in place before onResume starts the load.
        loader.repository.database = ac.database()
        presenter = p
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_calendar_month, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val first = App.getFirstDayOfWeek2()
        val root = getView() as ViewGroup
        val grid = root.getChildAt(0) as ViewGroup

        // The header child index equals i, and day follows Calendar numbering (Sunday 1 to
        // Saturday 7): with first = 2, i = 0 gives ((0 + 1) % 7) + 1 = 2, Monday, and i = 6 gives
        // (7 % 7) + 1 = 1, Sunday.
        for ((count, i) in (0..6).withIndex()) {
            // rotate the week so that it starts on the configured first day
            val day = ((i + first - 1) % 7) + 1
            var dayString = DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_LONG)
            // Names longer than four characters are shortened to the medium form; in English every
            // full name is longer, so Monday becomes Mon.
            if (dayString.length > 4) {
                dayString = DateUtils.getDayOfWeekString(day, DateUtils.LENGTH_MEDIUM)
            }
            dayString = dayString.substring(0, 1).toUpperCase(Locale.ROOT) + dayString.substring(1)
            (grid.getChildAt(count) as TextView).text = dayString
        }

        // The view must be attached before the refresh below, which is dispatched through
        // presenter.view; the month is rebuilt from the arguments and replaces the one set in
        // onCreate.
        presenter.view = this

        val month = CalendarMonth(getSelectedDay())
        presenter.month = month
        presenter.view.onMonthRefreshed(month)
    }

    override fun onResume() {
        super.onResume()
        val s = presenter.subscriptions
        // Both subscriptions go into presenter.subscriptions, which onPause clears, so each resume
        // subscribes afresh and reloads the month's day items.
        s.add(presenter.bus.load(CalendarBus.dayRelay, DayLoadedAction<Timestamp>(presenter)))

        s.add(subscribeSafely(presenter.loader.fillWithDayItems(presenter.month), MonthSelectedAction(presenter)))
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMonthRefreshed(pageItem: CalendarMonth) {
        val cal = pageItem.day
        val gridLayout = requireView().findViewById<ActivityCalenderPageGridLayout>(R.id.grid)
        val childCount = gridLayout.childCount

        // Cells start at the month's first visible day, which may fall in the previous month;
        // calendar is advanced one day per cell, so cell i shows that day plus i days.
        val searchDay = Timestamp.fromMillis(pageItem.firstVisibleDay.timeInMillis)
        val visibleMonth = cal.month
        val calendar = searchDay.toCalendar()


        for (i in 0 until childCount) {
            val cell = gridLayout.getChildAt(i)
            // A weight of 1 on both row and column lets the cells share the grid's space evenly.
            val spec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            cell.layoutParams = GridLayout.LayoutParams(spec, spec)
            val viewHolder = CalendarDayViewHolder(cell)
            val date = Timestamp.fromMillis(calendar.timeInMillis)
            viewHolder.day = date
            viewHolder.itemView.findViewById<TextView>(R.id.date).text = date.dayOfMonth.toString()

            // Set text color depending on if the date is within / outside the visible month
            val dateTextColor = if (date.month == visibleMonth)
                R.color.calendar_day_number_current_month
            else
                R.color.calendar_day_number_other_month
            viewHolder.itemView.findViewById<TextView>(R.id.date).setTextColor(viewHolder.itemView.resources.getColor(dateTextColor))

            // Today is tested first, so its background wins even on a weekend.
            when {
                date.isToday -> viewHolder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_today)
                date.dayOfWeek == Calendar.SATURDAY || date.dayOfWeek == Calendar.SUNDAY -> {
                    viewHolder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_weekend)
                    viewHolder.itemView.isClickable = true
                }
                else -> {
                    viewHolder.itemView.setBackgroundResource(R.drawable.calendar_day_bg_weekday)
                    viewHolder.itemView.isClickable = true
                }
            }
            viewHolder.itemView.setOnClickListener( DayClickListener(viewHolder))


            calendar.add(Calendar.DATE, 1)
            // Holders are appended in child order, so cells[i] matches child i; onMonthSelected
            // relies on this.
            gridLayout.cells.add(viewHolder)

        }
    }

    override fun onMonthSelected(pageItem: CalendarMonth) {
        val gridLayout = requireView().findViewById<ActivityCalenderPageGridLayout>(R.id.grid)
        val childCount = gridLayout.childCount
        for (i in 0 until childCount) {

            // Stops early when fewer holders exist than children, for instance if the grid has not
            // been refreshed yet.
            if (i >= gridLayout.cells.size) {
                break
            }

            val cal = pageItem.firstVisibleDay

            cal.add(Calendar.DAY_OF_MONTH, i)
            val day = Timestamp.fromMillis(cal.timeInMillis)
            // Summaries are keyed by the date formatted as yyyy-MM-dd with an English locale, so
            // the key does not depend on the device locale.
            val key = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.toDate())
            var data = pageItem.summaries[key]
            // Days without a summary get a default built from the day, and the icon container is
            // cleared below either way, so icons from an earlier load are removed.
            if (data == null) {
                data = DayActivitySummary(day)
            }

            val viewHolder = gridLayout.cells[i]
            viewHolder.itemView.findViewById<FlexboxLayout>(R.id.icon_container).removeAllViews()
            // Each icon is a drawable resource id, shown in its own ImageView inside the cell's
            // flex container.
            for (activityIcon in data.icons) {
                try {
                    val imageView = ImageView(viewHolder.context)
                    imageView.setImageResource(activityIcon)

                    viewHolder.itemView.findViewById<FlexboxLayout>(R.id.icon_container).addView(imageView)
                } catch (ex: Exception) {
                    // skip icons that cannot be shown
                    continue
                }
            }
        }


    }
}
