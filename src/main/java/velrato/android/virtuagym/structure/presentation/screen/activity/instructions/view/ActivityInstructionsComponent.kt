// What the activity instructions screen takes from its activity component: the player bus, analytics and the user.
package velrato.android.virtuagym.structure.presentation.screen.activity.instructions.view

import app.analytics.events.AnalyticsTracker
import app.di.component.ActivityComponent
import app.di.providers.scope.AppComponent
import app.resources.ContextResourceProvider
import javax.inject.Provider
import renvevio.presenter.ActivityPlayerBus
import user.profile.UserProfile

/**
 * Each read of this property makes a new Provider, and each get() on that provider builds a new
 * ActivityPlayerBus. Callers that must share one bus have to keep the instance they got.
 */
val ActivityComponent.exercisePlayerProvider: Provider<ActivityPlayerBus>
    get() = Provider { ActivityPlayerBus() }

val ActivityComponent.applicationComponent: AppComponent
    get() = appComponent

/**
 * A new tracker is made on every call, from the app component's context.
 */
fun ActivityComponent.analyticsInteractor(): AnalyticsTracker = AnalyticsTracker(appComponent.context())

/**
 * A new profile is made on every call. Its context and its resource provider both come from the
 * app component's context.
 */
fun ActivityComponent.userDetails(): UserProfile = UserProfile().apply {
    context = appComponent.context()
    resourceRetriever = ContextResourceProvider(appComponent.context())
}
