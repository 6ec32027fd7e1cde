/*
 * Shows a week of habits as up to three cards, fills each card with its icon, completion state,
 * texts, a row of day rings and an optional call to action, and lets the user move between weeks.
 * The injected presenter drives the screen: it loads data and calls back through the view
 * interface methods here (loader, list, empty state, widgets, toolbar date and week label).
 * onCreate injects, binds the view, wires the week and edit buttons and starts a first load, while
 * onResume reloads and subscribes to the sync-finished event and onPause clears those
 * subscriptions. The toolbar's today item resets the presenter's selected date and reloads.
 */
package velrato.android.features.habits.presentation.screen.history.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.settings.App
import app.analytics.events.ScreenName
import app.units.Timestamp
import app.sync.SyncBus
import app.ui.extensions.gone
import app.ui.extensions.invisible
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.ui.extensions.show
import velrato.android.common.structure.domain.sync.ui.extensions.withAlpha
import velrato.android.common.structure.insets.addSystemBottomPadding
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.circularprogressbar.CircularProgressBar
import velrato.android.features.common.injection.component.getHabitsComponent
import velrato.android.features.habits.R
import app.habit.model.Habit
import app.habit.model.HabitType
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter
import velrato.android.features.habits.presentation.screen.history.presenter.ResumeSubscriber
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget
import velrato.android.features.habits.presentation.widget.habit.view.CallToActionClickListener
import velrato.android.features.habits.presentation.widget.habit.view.DayClickListener
import velrato.android.features.habits.presentation.widget.habit.view.HabitWidgetView

import java.text.DecimalFormat
import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_habits_overview.*

class HabitsOverviewActivity : BaseActivity(), HabitsOverviewPresenter.HabitsOverviewView {
    // Filled by the inject call in onCreate; any use before that throws because the property is
    // lateinit.
    @Inject
    lateinit var presenter: HabitsOverviewPresenter

    override fun hideEditHabits() {
        edit_button.gone()
    }

    override fun updateWidgets(widgets: List<HabitWidget>) {
        // The screen has exactly three cards, so widgets past the third are never drawn and cards
        // with no widget are hidden.
        val widgetViews = listOf(habit_widget_card_1, habit_widget_card_2, habit_widget_card_3)
        widgetViews.forEachIndexed { i, habitWidgetView ->
            if (i < widgets.size) {
                habitWidgetView.show()
                // A new listener is set on each update, so clicks always act on the habit and days
                // of the latest data.
                habitWidgetView.listener = object : HabitWidgetView.Listener {
                    override fun onHabitTitleClicked(habit: Habit) = presenter.navigator.openHabit(habit)
                    override fun onDayClicked(day: Timestamp) = presenter.diaryNavigator.openDiaryDay(day)
                }
                val widget = widgets[i]
                habitWidgetView.widget = widget

                // Uses the last activity of the widget; its date being in the future or in this
                // week is what makes the title button clickable.
                val firstHabitActivityWidget = widget.habitActivities.last()
                val isFutureDay = firstHabitActivityWidget.date.isFuture() || firstHabitActivityWidget.date.isThisWeek()
                habitWidgetView.findViewById<View>(R.id.title_button).isClickable = isFutureDay

                // Toggle the big check
                val habitTypeSelector = widget.habit.type()
                // The same resolved colour tints both the type icon and the completed circle
                // below.
                val habitTypeColor = ContextCompat.getColor(habitWidgetView.context, habitTypeSelector.colorResId)
                habitWidgetView.findViewById<ImageView>(R.id.icon).apply {
                    this.setImageResource(habitTypeSelector.iconResId)
                    this.setColorFilter(habitTypeColor)
                }
                habitWidgetView.findViewById<ImageView>(R.id.habit_completed_circle).apply {
                    this.setColorFilter(habitTypeColor, PorterDuff.Mode.SRC_ATOP)
                }



                // When completed, the icon is made invisible rather than gone, so it keeps its
                // space while the check and circle sit over it.
                if (widget.status.isHabitCompleted()) {
                    habitWidgetView.findViewById<ImageView>(R.id.habit_completed_check).show()
                    habitWidgetView.findViewById<ImageView>(R.id.habit_completed_circle).show()
                    habitWidgetView.findViewById<ImageView>(R.id.icon).invisible()
                } else {
                    habitWidgetView.findViewById<ImageView>(R.id.habit_completed_check).gone()
                    habitWidgetView.findViewById<ImageView>(R.id.habit_completed_circle).gone()
                    habitWidgetView.findViewById<ImageView>(R.id.icon).show()
                }

                // Add texts
                habitWidgetView.findViewById<TextView>(R.id.title).text = widget.title
                // A completed habit always shows the fixed completed subtitle instead of the
                // widget's own subtitle.
                if (widget.status.isHabitCompleted()) {
                    habitWidgetView.findViewById<TextView>(R.id.subtitle).apply {
                        this.text = habitWidgetView.resources.getString(R.string.habit_completed_subtitle)
                    }
                } else {
                    habitWidgetView.findViewById<TextView>(R.id.subtitle).text = widget.subtitle
                }

                // Add the days row
                val firstDayOfWeek = App.getFirstDayOfWeek()
                // Loops over the day views in the layout, not over the data, so habitActivities
                // must hold at least as many entries as there are day children or the index
                // throws.
                val dayCount = habitWidgetView.findViewById<LinearLayout>(R.id.days).childCount
                for (i in 0 until dayCount) {
                    val habitActivity = widget.habitActivities[i]
                    val completedCheck = habitWidgetView.findViewById<LinearLayout>(R.id.days).getChildAt(i).findViewById<View>(R.id.completed_check) as ImageView
                    val completedCircle = habitWidgetView.findViewById<LinearLayout>(R.id.days).getChildAt(i).findViewById<View>(R.id.completed_circle) as ImageView

                    if (habitActivity.isCompleted()) {
                        completedCircle.setColorFilter(ContextCompat.getColor(habitWidgetView.context, habitWidgetView.widget.habit.type().colorResId), PorterDuff.Mode.SRC_ATOP)
                        completedCheck.show()
                        completedCircle.show()
                    } else {
                        completedCheck.gone()
                        completedCircle.gone()
                    }
                    val dayLabel = habitWidgetView.findViewById<LinearLayout>(R.id.days).getChildAt(i).findViewById<View>(R.id.label) as TextView
                    // Rotates the weekday so the row starts on the configured first day; with a
                    // Calendar-style value of 2 (Monday), i = 0 gives ((0+2-1)%7)+1 = 2, Monday,
                    // and i = 6 gives ((6+1)%7)+1 = 1, Sunday.
                    val weekdayLong = DateUtils.getDayOfWeekString(((i + firstDayOfWeek - 1) % 7) + 1, DateUtils.LENGTH_LONG)
                    // Keeps only the first two characters of the long weekday name as the label.
                    val threeLetters = weekdayLong.substring(0, 2)
                    dayLabel.text = threeLetters

                    // Colors
                    if (habitActivity.date.isFutureDay()) {
                        dayLabel.setTextColor(ContextCompat.getColor(habitWidgetView.context, R.color.fg_text_primary))
                    } else {
                        dayLabel.setTextColor(ContextCompat.getColor(habitWidgetView.context, R.color.habit_day_label))
                    }

                    val habitActivityDay = widget.habitActivities[i]

                    val habitTypeColor = ContextCompat.getColor(habitWidgetView.context, widget.habit.type().colorResId)
                    val progressBackgroundBar = habitWidgetView.findViewById<LinearLayout>(R.id.days).getChildAt(i).findViewById<View>(R.id.habit_progress_bg) as CircularProgressBar
                    // The background ring is full only on weekdays the habit is scheduled for,
                    // matched by comparing each selected day's dayIndex with the activity date's
                    // weekday.
                    if (widget.habit.selectedDays.map { it.dayIndex }.contains(habitActivityDay.date.weekday())) {
                        progressBackgroundBar.setProgress(100f)
                    } else {
                        progressBackgroundBar.setProgress(0f)
                    }

                    // Three rings stack per day: the scheduled background, the commitment ring
                    // drawn in the type colour through withAlpha(30), and the progress ring in the
                    // full type colour.
                    val progressBarCommitted = habitWidgetView.findViewById<LinearLayout>(R.id.days).getChildAt(i).findViewById<View>(R.id.habit_progress_commited) as CircularProgressBar
                    progressBarCommitted.setProgress(habitActivityDay.commitment)
                    progressBarCommitted.setColor(habitTypeColor.withAlpha(30))

                    val progressBar = habitWidgetView.findViewById<LinearLayout>(R.id.days).getChildAt(i).findViewById<View>(R.id.habit_progress) as CircularProgressBar
                    progressBar.setColor(habitTypeColor)
                    progressBar.setProgress(habitActivityDay.progress)

                    // Each day view gets a listener carrying its index, so a tap can be tied to
                    // the matching activity of this widget.
                    habitWidgetView.findViewById<LinearLayout>(R.id.days).getChildAt(i)
                            .setOnClickListener(DayClickListener(habitWidgetView, widget, i))
                }

                // Only step habits can show the call to action; the others always hide it.
                if (widget.habit.type() == HabitType.STEPS) {
                    habitWidgetView.findViewById<ConstraintLayout>(R.id.call_to_action)
                            .setOnClickListenerWithClickGuard(
                                    CallToActionClickListener(habitWidgetView), 500)
                    // Show call to action if needed
                    val googleFitConnected = App.settings.getBoolean("google_fit.connection_enabled", false)
                    if (googleFitConnected) {
                        habitWidgetView.findViewById<ConstraintLayout>(R.id.call_to_action).gone()
                    } else {
                        habitWidgetView.findViewById<ConstraintLayout>(R.id.call_to_action).show()

                    }
                    // Adjust the margin of the divider
                    val divider = habitWidgetView.findViewById<View>(R.id.divider)
                    (divider.layoutParams as (ConstraintLayout.LayoutParams)).topMargin = if (!googleFitConnected) {
                        0
                    } else {
                        habitWidgetView.resources.getDimension(R.dimen.habit_widget_divider_margin_top_expanded).toInt()
                    }
                    // Assigning the params back is what applies the changed margin and asks the
                    // view to lay out again.
                    divider.layoutParams = divider.layoutParams as ConstraintLayout.LayoutParams
                } else {
                    habitWidgetView.findViewById<ConstraintLayout>(R.id.call_to_action).gone()
                    val divider = habitWidgetView.findViewById<View>(R.id.divider)
                    (divider.layoutParams as (ConstraintLayout.LayoutParams)).topMargin = habitWidgetView.resources.getDimension(R.dimen.habit_widget_divider_margin_top_expanded).toInt()
                    divider.layoutParams = divider.layoutParams as ConstraintLayout.LayoutParams

                }

            } else {
                // No habit left for this card
                habitWidgetView.gone()
            }
        }
    }

    override fun showLoader() {
        loader.show()
    }

    override fun showList() {
        scroll_view.show()
    }

    // The transition is set after super.finish so this exit animation replaces the default one.
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun hideList() {
        scroll_view.gone()
    }

    override fun showDateInToolbar(timestamp: Timestamp) {
        // Shows the long month name, then adds the year after a space only when the timestamp is
        // outside the current year.
        var title = DateUtils.getMonthString(timestamp.getMonth(), DateUtils.LENGTH_LONG)
        if (!timestamp.isCurrentYear()) title = "$title ${timestamp.getYear()}"
        supportActionBar?.title = title
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habits_overview)

        // Injection has to come before any presenter access in the lines below.
        getHabitsComponent(this).inject(this)

        setSupportActionBar(toolbar)
        // Today's month and week label are shown right away, before the presenter has loaded
        // anything.
        showDateInToolbar(Timestamp.today())
        displayBackArrow(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, root_view)
        showSelectedWeek(Timestamp.today())
        scroll_view.addSystemBottomPadding()

        // The empty view only gets its image and text here; showEmptyState and hideEmptyState
        // later just toggle it.
        no_content_view.setContent(R.drawable.ic_habits_empty, R.string.no_habits_for_week)
        next_date_button.setOnClickListener {
            presenter.loadNextWeek()
        }
        previous_date_button.setOnClickListener {
            presenter.loadPreviousWeek()
        }
        edit_button.setOnClickListener {
            presenter.navigator.openEditHabit()
        }

        // The view is set before the first load so the presenter's callbacks have a screen to
        // update.
        presenter.view = this
        presenter.loadHabits()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_habits_overview, menu)

        // The today item uses a custom action view that shows the current day of the month, and
        // taps go to its calendar image, not to the menu item.
        val item = menu?.findItem(R.id.menu_to_today)
        item?.setActionView(R.layout.menu_day_number_calendar)

        val editText = item?.actionView
        editText?.findViewById<TextView>(R.id.day_number)?.text = Timestamp.today().dayOfMonth().toString()
        editText?.findViewById<ImageView>(R.id.menu_calendar_today)?.setOnClickListener {
            // The date is set first so both the load and the display refresh work on today's week.
            presenter.selectedDate = Timestamp.today()
            presenter.loadHabits()
            presenter.updateDisplay()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here drops the sync-finished subscription added in onResume, so a sync
        // finishing while paused does not reach this screen.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the display on each resume, since data may have changed while the screen was
        // in the background; the habits load again too, as onPause cancels a load still running.
        presenter.updateDisplay()
        presenter.loadHabits()
        // The subscription is added on every resume and removed on every pause, so only one is
        // active while the screen is in front.
        presenter.subscriptions.add(
                presenter.syncBus.load(SyncBus.SYNC_FINISHED, ResumeSubscriber(presenter))
        )
        presenter.analyticsInteractor.trackScreen(ScreenName.HABITS_OVERVIEW)
    }

    override fun hideEmptyState() {
        no_content_view.gone()
    }

    override fun showEmptyState() {
        no_content_view.show()
    }

    /**
     * Shows information around the week displayed
     */
    override fun showSelectedWeek(selectedTimestamp: Timestamp) {
        // Labels are tried in order: this week, next week, last week, and only then an explicit
        // range.
        if (selectedTimestamp.isThisWeek()) {
            week_information.text = resources.getString(R.string.this_week)
        } else {
            // Moves seven days on from today and checks whether the selected date falls in that
            // week, which labels the selection as next week.
            val nextWeekTimestamp = Timestamp.fromMillis(selectedTimestamp.toCalendar(Timestamp.today()).apply { add(Calendar.DAY_OF_YEAR, 7) }.timeInMillis)
            if (selectedTimestamp.isSameWeekAs(nextWeekTimestamp)) {
                week_information.text = resources.getString(R.string.next_week)
                return
            } else {
                // Mirrors the next-week check seven days back from today to find last week.
                val lastWeekTimestamp = Timestamp.fromMillis(selectedTimestamp.toCalendar(Timestamp.today()).apply { add(Calendar.DAY_OF_YEAR, -7) }.timeInMillis)
                if (selectedTimestamp.isSameWeekAs(lastWeekTimestamp)) {
                    week_information.text = resources.getString(R.string.last_week)
                    return
                } else {
                    // When no relative label fits, the range is built from the weekdays and day
                    // numbers of the selection's start and end dates.
                    val weekDaysStartDate = DateUtils.getDayOfWeekString(selectedTimestamp.startDate().weekday(), DateUtils.LENGTH_MEDIUM)
                    val weekDaysEndDate = DateUtils.getDayOfWeekString(selectedTimestamp.endDate().weekday(), DateUtils.LENGTH_MEDIUM)
                    val decimalFormat = DecimalFormat("00")
                    val dayNumbersStartDate = decimalFormat.format(selectedTimestamp.startDate().dayOfMonth())
                    val dayNumbersEndDate = decimalFormat.format(selectedTimestamp.endDate().dayOfMonth())
                    // Day numbers are padded to two digits, so an English locale gives something
                    // like "Mon 03 - Sun 09".
                    week_information.text = "$weekDaysStartDate $dayNumbersStartDate - $weekDaysEndDate $dayNumbersEndDate"
                }
            }
        }
    }

    override fun showEditHabits() {
        edit_button.show()
    }

    companion object
}
