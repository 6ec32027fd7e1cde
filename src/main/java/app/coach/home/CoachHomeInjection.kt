// Gives the coach home its presenter, primary colour and sync starter, built from the activity component.
package app.coach.home

import app.analytics.events.AnalyticsTracker
import app.di.component.ActivityComponent
import app.explore.events.AppNavigator
import app.menu.NavigationMenuItem
import app.workers.SyncWorkerManager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation

fun ActivityComponent.inject(activity: CoachHomeActivity) {
    val context = appComponent.context()
    activity.presenter = CoachHomePresenter().apply {
        this.context = activity
        analyticsTracker = AnalyticsTracker(context)
        navigator = AppNavigator().also { it.activity = activity }
    }
    activity.primaryColor = appComponent.primaryColor()
    activity.syncWorkerManager = SyncWorkerManager().also { it.context = context }
}

/** Shows the given menu items as the bar's tabs. */
fun AHBottomNavigation.initialise(items: List<NavigationMenuItem>) {
    addItems(items)
}
