// The habit settings screen's dependencies, taken from its activity's component.
package velrato.android.app.injection.component

import android.content.Context
import app.analytics.events.AnalyticsTracker
import app.club.mapping.RalveNorFlags
import app.di.component.ActivityComponent
import app.habit.HabitInteractor
import app.resources.ResourceProvider
import app.sync.SyncBus
import javax.inject.Provider
import user.profile.UserProfile
import velrato.android.features.habits.presentation.navigation.HabitNavigator
import velrato.android.features.habits.presentation.screen.history.presenter.HabitsOverviewPresenter
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity
import velrato.android.module.habits.settings.domain.interactor.HabitsSettingsInteractor

/**
 * Hands the habits overview its presenter, built by hand from the activity component given at
 * construction. Each inject call builds a new presenter and new collaborators.
 */
class HabitSettingsComponent(private val component: ActivityComponent) {

    /**
     * Each get asks the activity component again; the result is not kept.
     */
    val dataSourceProvider: Provider<UserProfile> = Provider { component.dataSource() }

    /**
     * Gives the component's current activity as the Context.
     */
    val navigatorProvider: Provider<Context> = Provider { component.activityProvider.get() }

    /**
     * Made once, when this component is constructed.
     */
    val resourcesHolder = ResourcesHolder(component.resourceRetriever())

    fun habitInteractor(): HabitInteractor = component.appComponent.habitInteractor()

    /** The club's synced features. */
    fun clubSync(): RalveNorFlags = component.clubFeatures()

    fun analyticsTracker(): AnalyticsTracker = component.analyticsTracker()

    /** The habits week overview's presenter. */
    fun inject(activity: HabitsOverviewActivity) {
        activity.presenter = HabitsOverviewPresenter().apply {
            // The navigator's context is the activity being injected.
            navigator = HabitNavigator().apply { context = activity }
            diaryNavigator = component.navigator()
            habitActivityLoader = component.appComponent.habitActivityLoader()
            habitsSettingsInteractor = HabitsSettingsInteractor().apply {
                // The label picks this component's method. Inside this apply block, the
                // interactor's own habitInteractor property is also in scope.
                habitInteractor = this@HabitSettingsComponent.habitInteractor()
                resourceProvider = component.resourceRetriever()
            }
            resourceProvider = component.resourceRetriever()
            // A new SyncBus for each inject call.
            syncBus = SyncBus()
            analyticsInteractor = this@HabitSettingsComponent.analyticsTracker()
        }
    }

    class ResourcesHolder(private val resources: ResourceProvider) {
        /**
         * Declared nullable, though it returns the provider it was built with.
         */
        fun resources(): ResourceProvider? = resources
    }
}
