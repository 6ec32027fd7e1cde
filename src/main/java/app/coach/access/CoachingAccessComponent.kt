// What the coaching access screen takes from its activity component: navigator, preloader, log-in, Smart Lock, stores and trackers.
package app.coach.access

import app.access.model.AccessModel
import app.access.preload.AccessPreloader
import app.analytics.events.AnalyticsTracker
import app.api.error.RequestLogger
import app.auth.save.SmartLockPresenter
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.di.component.ActivityComponent
import app.dialog.DialogFactory
import app.domain.access.login.LoginRequester
import app.explore.events.AppNavigator
import app.install.InstallIdStore
import app.resources.ContextResourceProvider
import app.server.ApiEndpoints
import app.workers.SyncWorkerManager
import javax.inject.Provider
import user.profile.UserProfile

/**
 * Each call builds a new navigator and binds it to whatever activity activityProvider yields at
 * that moment, so callers never share one instance.
 */
fun ActivityComponent.appNavigator(): AppNavigator = AppNavigator().also { it.activity = activityProvider.get() }

/**
 * Reading the property yields a new Provider, and each get() on it builds a new SyncWorkerManager
 * on the app component's context.
 */
val ActivityComponent.scheduleInteractorProvider: Provider<SyncWorkerManager>
    get() = Provider { SyncWorkerManager().also { it.context = appComponent.context() } }

fun ActivityComponent.accessPreloader(): AccessPreloader = AccessPreloader()

/** Logs in and signs up against the app's API. */
fun ActivityComponent.eventRepository(): AccessModel {
    // Fetched once so that the interceptor and the endpoints below both get this same provider.
    val resourceProvider = appComponent.resourceProvider()
    return AccessModel().apply {
        preloader = accessPreloader()
        loginRequester = LoginRequester().apply {
            // Log-in requests go through this interceptor, which gets its own new RequestLogger as
            // its recorder.
            apiClient = ReadOnlyTestAccountInterceptor().apply {
                resourceRetriever = resourceProvider
                responseRecorder = RequestLogger()
            }
            apiEndpoints = ApiEndpoints().apply { resourceRetriever = resourceProvider }
        }
    }
}

/**
 * Both fields come from the app component's context: the resource retriever wraps that context in
 * a new ContextResourceProvider instead of reusing appComponent.resourceProvider().
 */
fun ActivityComponent.userProfile(): UserProfile = UserProfile().apply {
    context = appComponent.context()
    resourceRetriever = ContextResourceProvider(appComponent.context())
}

fun ActivityComponent.smartLockPresenter(): SmartLockPresenter = SmartLockPresenter()

fun ActivityComponent.devicePreferences(): InstallIdStore = InstallIdStore()

fun ActivityComponent.analyticsTracker(): AnalyticsTracker = AnalyticsTracker(appComponent.context())

/**
 * Needs the current activity from activityProvider, while the colour and the texts come from the
 * app component.
 */
fun ActivityComponent.dialogFactory(): DialogFactory = DialogFactory().also {
    it.activity = activityProvider.get()
    it.accentColor = appComponent.accentColor()
    it.textProvider = appComponent.resourceProvider()
}
