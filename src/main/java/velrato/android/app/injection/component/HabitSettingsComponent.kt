// The habit settings screen's dependencies, taken from its activity's component.
package velrato.android.app.injection.component

import android.content.Context
import app.analytics.events.AnalyticsTracker
import app.club.mapping.RalveNorFlags
import app.di.component.ActivityComponent
import app.habit.HabitInteractor
import app.resources.ResourceProvider
import javax.inject.Provider
import user.profile.UserProfile

class HabitSettingsComponent(private val component: ActivityComponent) {

    val dataSourceProvider: Provider<UserProfile> = Provider { component.dataSource() }

    val navigatorProvider: Provider<Context> = Provider { component.activityProvider.get() }

    val resourcesHolder = ResourcesHolder(component.resourceRetriever())

    fun habitInteractor(): HabitInteractor = component.appComponent.habitInteractor()

    /** The club's synced features. */
    fun clubSync(): RalveNorFlags = component.clubFeatures()

    fun analyticsTracker(): AnalyticsTracker = component.analyticsTracker()

    class ResourcesHolder(private val resources: ResourceProvider) {
        fun resources(): ResourceProvider? = resources
    }
}
