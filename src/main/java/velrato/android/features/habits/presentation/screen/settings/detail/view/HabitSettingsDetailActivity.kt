/*
 * Shows the settings of one habit read from the launching intent and lets the user edit its daily
 * goal and, for some habit types, its preferred days. The activity is both the view and the host
 * that wires the presenter. onCreate fills the presenter's collaborators, makes itself the
 * presenter's view, builds a detail item with per-type limits, and renders it. The picker dialog
 * and finish() share presenter.goalValue and presenter.settingsDetailItem. finish() compares them
 * with the stored habit and either closes at once or saves a rebuilt habit through a subscription
 * that onPause clears.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.common.structure.presentation.widget.dayselector.DaySelectorWidget
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.habits.R
import app.habit.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import app.habit.model.Habit
import app.habit.model.HabitType
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailPresenter.HabitSettingsDetailView
import velrato.android.features.habits.presentation.screen.settings.detail.presenter.HabitSettingsDetailSaveAction
import app.di.providers.scope.AppComponent
import velrato.android.features.common.injection.component.ComponentUtils

import java.text.NumberFormat

import app.util.CommonUtils
import app.analytics.events.ScreenName
import common.structure.data.async.rx.util.applySchedulers
import app.ui.extensions.setHTMLText as setFormattedText
import app.ui.extensions.setOnClickListenerWithClickGuard
import common.structure.data.async.rx.util.subscribeSafely
import app.ui.listeners.BottomMarginInsetListener
import app.ui.base.BaseActivity
import app.dialog.SingleUnitPicker
import app.dialog.SingleUnitPicker as ValueFloatDialog
import app.dialog.base.DatePickerListener as BaseDialog
import app.dialog.picker.Increment

class HabitSettingsDetailActivity : BaseActivity(), HabitSettingsDetailView {

    override fun updateAdvice(item: HabitSettingsDetailItem) {
        findViewById<TextView>(R.id.habit_world_health_organization_advice).setText(item.adviceResId)
    }

    /**
     * Hides the label, the selector and the divider below the goal row. showPreferredDays only
     * makes the selector visible again, not the label or the divider.
     */
    override fun hidePreferredDays() {
        findViewById<TextView>(R.id.preferred_days_label).visibility = View.GONE
        findViewById<DaySelectorWidget>(R.id.preferred_days).visibility = View.GONE
        findViewById<View>(R.id.dialy_goal_divide_line_bottom).visibility = View.GONE
    }

    /**
     * Returns the selector's day indexes. finish() compares them with HabitDay.dayIndex values, so
     * both sides use that numbering.
     */
    override fun getSelectedPreferredDays(): Set<Int> {
        return findViewById<DaySelectorWidget>(R.id.preferred_days).selectedDays
    }

    override fun updatePreferredDays(days: Set<Habit.HabitDay>) {
        findViewById<DaySelectorWidget>(R.id.preferred_days).setSelectedDays(days.map { it.dayIndex }
            .toSet())
    }

    override fun showPreferredDays() {
        findViewById<DaySelectorWidget>(R.id.preferred_days).visibility = View.VISIBLE
    }

    override fun updateIcon(item: HabitSettingsDetailItem) {
        findViewById<ImageView>(R.id.icon).setImageResource(item.habit.type.iconResId)
    }

    override fun updateDescription(item: HabitSettingsDetailItem) {
        findViewById<TextView>(R.id.description).setFormattedText(getString(item.descriptionResId))
    }

    /**
     * The plural form is picked from the integer part of the value, so 2.5 uses quantity 2. The
     * number is formatted with grouping for CommonUtils' default supported locale, so 1500 shows
     * as "1,500" in an English locale.
     */
    override fun updateDailyGoal(item: HabitSettingsDetailItem, newValue: Float) {
        val pluralRes = resources.getQuantityString(item.unitResId, newValue.toInt())
        findViewById<TextView>(R.id.daily_goal_value).text =
            "${NumberFormat.getNumberInstance(CommonUtils.getDefaultSupportedLocale()).format(newValue)} $pluralRes"

    }

    /**
     * The bounds come from the item, truncated to Int. Quantity 2 selects the plural unit label.
     * Confirming only updates presenter.goalValue and the label, and cancelling leaves goalValue
     * untouched. Nothing is saved until finish().
     */
    override fun showDailyGoalPickerDialog(item: HabitSettingsDetailItem, goalValue: Float) {
        SingleUnitPicker(this).apply {
            unit = resources.getQuantityString(item.unitResId, 2)
            minValue = item.minValue.toInt()
            maxValue = item.maxValue.toInt()
            setIncrement(item.increment)
            value = goalValue
            title = resources.getString(R.string.habit_set_daily_goal)
            listener = object : BaseDialog.DeleteConfirmationListener {
                override fun onCancel(view: Dialog?) {
                    view?.dismiss()
                }

                override fun onConfirm(view: Dialog?) {
                    // ValueFloatDialog is an alias of SingleUnitPicker, so this cast expects the
                    // dialog handed back to be the picker itself.
                    val newValue = (view as ValueFloatDialog).getValue()
                    presenter.goalValue = newValue
                    presenter.view.updateDailyGoal(presenter.settingsDetailItem, newValue)
                    view.dismiss()
                }
            }
            show()
        }
    }

    /**
     * The launching intent must carry a Habit under "extra_habit", otherwise the non-null cast
     * throws. It is read afresh on each call.
     */
    override fun getHabit(): Habit {
        return intent.getSerializableExtra("extra_habit") as Habit
    }

    /**
     * Calls super.finish() directly, so it skips the change check in the overridden finish()
     * below.
     */
    override fun finishScreen() {
        super.finish()
        overridePendingTransition(
            R.anim.push_in_from_background_right,
            R.anim.push_out_to_right
        )
    }

    /**
     * Set in onCreate. finish() reads it, so it must not run before onCreate.
     */
    lateinit var presenter: HabitSettingsDetailPresenter

    override fun finish() {
        val habit = presenter.settingsDetailItem.habit
        // A null goalValue falls back to the stored goal and counts as unchanged. For example,
        // stored 10000 and picked 12000 counts as changed.
        val dailyGoalValueHasChanged = (presenter.goalValue ?: habit.goal) != habit.goal

        val preferredDaysHaveChanged =
            presenter.view.getSelectedPreferredDays().let { selectedPreferredDays ->
                when {
                    // A goal change already forces a save, so the day comparison is skipped and
                    // this flag just mirrors it.
                    dailyGoalValueHasChanged -> true
                    // Habits without preferred days, such as STEPS, never report a day change.
                    !presenter.settingsDetailItem.hasPreferredDays -> false
                    else -> {
                        // Set equality through size plus containsAll. For example, original
                        // {1,3,5} and selected {1,3,6} have equal sizes but fail containsAll, so
                        // the days count as changed.
                        presenter.settingsDetailItem.habit.days.map { it.dayIndex }.toSet()
                            .let { originalPreferredDays ->
                                originalPreferredDays.size != selectedPreferredDays.size || (!selectedPreferredDays.containsAll(
                                    originalPreferredDays
                                ))
                            }
                    }
                }

            }

        // Nothing edited, so the screen closes immediately with the slide-out animation.
        if (!dailyGoalValueHasChanged && !preferredDaysHaveChanged) {
            presenter.view.finishScreen()
        } else {
            // have changed
            presenter.habitFactory.create(
                presenter.settingsDetailItem.habit.type,
                presenter.goalValue ?: habit.goal,
                if (presenter.settingsDetailItem.hasPreferredDays) {
                    // Maps the selected indexes back to HabitDay values. Any index with no
                    // matching enum value is dropped by mapNotNull. The lookup map is rebuilt for
                    // each index.
                    presenter.view.getSelectedPreferredDays().mapNotNull { dayIndex ->
                        Habit.HabitDay.values().associateBy { it.dayIndex }[dayIndex]
                    }.toSet()
                } else {
                    // Types without a day selector keep their original days unchanged.
                    presenter.settingsDetailItem.habit.days
                },
                presenter.settingsDetailItem.habit.unit
            ).let { updateHabit ->
                updateHabit.enabled = true
                // The rebuilt habit is marked enabled and saved. The screen stays open here, and
                // HabitSettingsDetailSaveAction handles the result. The subscription is kept in
                // presenter.subscriptions so onPause can clear it.
                presenter.subscriptions.add(
                    presenter.habitDataMapper.update(updateHabit).applySchedulers()
                        .subscribeSafely(HabitSettingsDetailSaveAction(presenter))
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_habit_settings_detail)

        // Assumes the component for this activity is an AppComponent, otherwise the cast throws.
        val component = ComponentUtils.getComponent(this) as AppComponent
        // All collaborators are assigned before any presenter call uses them.
        presenter = HabitSettingsDetailPresenter().apply {
            scheduleEventRetrieveInteractor = component.scheduleEventRetrieveInteractorProvider.get()
            habitFactory = HabitFactory().apply { userDetails = component.userDetails() }
            habitDataMapper = HabitDataMapper()
            detailInteractor = HabitSettingsDetailInteractor()
            analyticsInteractor = component.analyticsInteractor()
        }

        // The toolbar is titled with the habit type's name and then installed as the action bar
        // with a back arrow.
        findViewById<BrandAwareToolbar>(R.id.toolbar).title = getString(getHabit().type.nameResId)
        setSupportActionBar(findViewById(R.id.toolbar))
        displayBackArrow(findViewById(R.id.toolbar))

        setNonGestureBarColor(
            R.color.navigation_transparency_light,
            findViewById<ConstraintLayout>(R.id.screen_container)
        )

        // The scroll view adjusts its bottom margin from window insets through
        // BottomMarginInsetListener.
        findViewById<ScrollView>(R.id.scroll_view).setOnApplyWindowInsetsListener(
            BottomMarginInsetListener(
                findViewById<ScrollView>(R.id.scroll_view)
            )
        )

        findViewById<View>(R.id.dialy_goal_holder).setOnClickListenerWithClickGuard(
            DailyGoalClickListener(this),
            500
        )

        // Must come before the item setup below, which renders through presenter.view.
        presenter.view = this@HabitSettingsDetailActivity

        with(getHabit()) {
            when (type) {
                // Goal range is 1000–50000 with an increment from
                // Increment.getIncrementByValue(500f). Preferred days are explicitly disabled.
                HabitType.STEPS -> {
                    HabitSettingsDetailItem(
                        habit = this,
                        descriptionResId = R.string.habit_steps_description_long,
                        adviceResId = R.string.habit_steps_world_health_organization_advice,
                        minValue = 1000f,
                        maxValue = 50000f,
                        increment = Increment.getIncrementByValue(500f),
                        unitResId = R.plurals.steps_only_text,
                        hasPreferredDays = false
                    )
                }
                // Range is 1–300 minutes, stepping by one. hasPreferredDays is left at the item's
                // default.
                HabitType.CARDIO -> {
                    HabitSettingsDetailItem(
                        habit = this,
                        descriptionResId = R.string.habit_cardio_description_long,
                        adviceResId = R.string.habit_cardio_world_health_organization_advice,
                        minValue = 1f,
                        maxValue = 300f,
                        increment = Increment.perOne(),
                        unitResId = R.plurals.duration_minutes_only_text
                    )
                }
                // Range is 1–99 sets, stepping by one. hasPreferredDays is left at the item's
                // default.
                HabitType.STRENGTH -> {
                    HabitSettingsDetailItem(
                        habit = this,
                        descriptionResId = R.string.habit_strength_description_long,
                        adviceResId = R.string.habit_strength_world_health_organization_advice,
                        minValue = 1f,
                        maxValue = 99f,
                        increment = Increment.perOne(),
                        unitResId = R.plurals.sets_only_text
                    )
                }

            }

        }.let { item ->
            presenter.goalValue = item.habit.goal
            // goalValue is seeded with the stored goal just before this, so finish() sees no
            // change until the picker confirms a new value.
            presenter.settingsDetailItem = item
            presenter.view.updateIcon(item)
            presenter.view.updateDescription(item)
            presenter.view.updateDailyGoal(item, item.habit.goal)
            presenter.view.updateAdvice(item)

            // Only types with preferred days show the selector, pre-selected with the stored days.
            if (item.hasPreferredDays) {
                presenter.view.updatePreferredDays(item.habit.days)
                presenter.view.showPreferredDays()
            } else {
                presenter.view.hidePreferredDays()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Clears the collection that holds the save subscription created in finish().
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked on every resume, not only on first creation.
        presenter.analyticsInteractor.trackScreen(ScreenName.HABITS_SETTINGS_DETAIL)
    }

    companion object
}
