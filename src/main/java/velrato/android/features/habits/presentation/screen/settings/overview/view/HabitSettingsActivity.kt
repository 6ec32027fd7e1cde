/*
 * Shows the habit settings screen as a divided, scrollable list. onCreate builds the presenter and
 * its interactors by hand from the screen's component, sets up the toolbar and list, and then
 * attaches the activity as the presenter's view. Each onResume starts a fresh load of all habits
 * for the current time period, mapped through GetHabitsFunc and handed to HabitSettingsSubscriber.
 * That subscription is kept in the presenter and cleared in onPause, so loads only run while the
 * screen is in the foreground. New rows arrive through updateItems.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.view

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import app.habit.model.Habit
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsItem
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsSubscriber

import velrato.android.app.injection.component.HabitSettingsComponent
import common.structure.data.async.rx.util.applySchedulers
import common.structure.data.async.rx.util.subscribeSafely
import app.analytics.events.ScreenName
import velrato.android.common.structure.domain.time.TimePeriod
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.list.decoration.DividerItemDecoration
import velrato.android.features.common.injection.component.getComponent

import velrato.android.features.habits.R
import velrato.android.features.habits.presentation.navigation.HabitNavigator
import velrato.android.module.habits.settings.domain.interactor.GetHabitsFunc
import velrato.android.module.habits.settings.domain.interactor.HabitsSettingsInteractor

import kotlinx.android.synthetic.main.activity_habits_settings.*

class HabitSettingsActivity : BaseActivity(), HabitSettingsPresenter.View {
    lateinit var presenter: HabitSettingsPresenter
    private lateinit var adapter : HabitSettingsAdapter

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_habits_settings)

        // Builds the presenter and its dependencies from the screen's component
        val component = getComponent(this) as HabitSettingsComponent
        // onResume reads habitsSettingsInteractor, its habitInteractor and analyticsInteractor
        // from this presenter, so all of them must be set here before the first resume.
        presenter = HabitSettingsPresenter().apply {
            dataSource = component.dataSourceProvider.get()
            habitsSettingsInteractor = HabitsSettingsInteractor().apply {
                habitInteractor = component.habitInteractor()
                // A null resources holder result throws here and ends onCreate.
                resourceProvider = component.resourcesHolder.resources()
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
            habitInteractor = component.habitInteractor()
            habitNavigator = HabitNavigator().apply {
                context = component.navigatorProvider.get()
            }
            component.clubSync()
            analyticsInteractor = component.analyticsTracker()
        }

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.manage_my_plan)

        setNonGestureBarColor(R.color.navigation_transparency_light, root_view)

        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(
            DividerItemDecoration(
                resources.getDimension(R.dimen.keyline1).toInt()
            )
        )
        adapter = HabitSettingsAdapter(HabitSettingsAdapterListener(this))
        list.adapter = adapter

        list.addTappableBottomPadding()

        // Attached only after the lateinit adapter has been assigned, because updateItems writes
        // to it.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Drops the load started in onResume so no results are delivered while paused; the next
        // onResume adds a new one.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // The load runs on every resume, not once, so the list is rebuilt each time the screen
        // returns to the foreground.
        val subscription = presenter.habitsSettingsInteractor.habitInteractor
            .getAllHabits(TimePeriod.currentPeriod())
            .map(GetHabitsFunc(presenter.habitsSettingsInteractor))
            .applySchedulers()
            .subscribeSafely(HabitSettingsSubscriber(presenter))
        presenter.subscriptions.add(subscription)
        presenter.analyticsInteractor.trackScreen(ScreenName.HABITS_SETTINGS)
    }

    override fun updateItems(items: List<HabitSettingsItem>) {
        adapter.items = items
        // The whole item list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the closing screen uses these slide animations.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun getNameOfHabit(habit: Habit): String {
        // Resolves the habit type's string resource in the activity's current resources, so the
        // name follows the device language.
        return habit.getHabitType().nameResId.let {
            resources.getString(it)
        }
    }
}
