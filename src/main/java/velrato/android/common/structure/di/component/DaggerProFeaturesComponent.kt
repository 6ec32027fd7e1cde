// Builds the pro features screen's presenter and remote config from the app component and hands them to the screen.
package velrato.android.common.structure.di.component

import app.analytics.events.AnalyticsTracker
import app.di.providers.ActivityModule
import app.di.providers.scope.AppComponent
import pro.features.presenter.ProFeaturesPresenter
import user.profile.UserProfile
import velrato.android.common.structure.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity

/**
 * Builds the pro features screen's objects by hand for the one activity its ActivityModule holds.
 * Each call builds new instances.
 */
class DaggerProFeaturesComponent private constructor(
    private val activityModule: ActivityModule,
    private val appComponent: AppComponent,
) {

    /**
     * A new UserProfile on each call, filled from the app component's context and resources.
     */
    fun userDetails(): UserProfile = UserProfile().apply {
        context = appComponent.context()
        resourceRetriever = appComponent.resourceProvider()
    }

    fun proFeaturesPresenter(): ProFeaturesPresenter = ProFeaturesPresenter().apply {
        // The label picks the component's method rather than the presenter's own userDetails
        // property.
        userDetails = this@DaggerProFeaturesComponent.userDetails()
        // Here userDetails is the presenter's, set on the line above, so the tracker and presenter
        // share one profile. Swapping the two lines would give the tracker an unset value.
        analyticsInteractor = AnalyticsTracker(appComponent.context()).also { it.userDetails = userDetails }
    }

    fun inject(activity: ProFeaturesActivity) {
        // This is an identity check: another activity, even of the same class, throws
        // IllegalStateException.
        check(activity === activityModule.activity) { "The component was built for another activity" }
        activity.presenter = proFeaturesPresenter()
        // A new remote config reader for each inject call.
        activity.firebeRemoteConfigInteractor = FirebaseRemoteConfigInteractor()
    }

    class Builder {
        private var activityModule: ActivityModule? = null
        private var appComponent: AppComponent? = null

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        fun appComponent(appComponent: AppComponent) = apply { this.appComponent = appComponent }

        /**
         * Throws IllegalStateException naming the first missing part; activityModule is checked
         * before appComponent.
         */
        fun build(): DaggerProFeaturesComponent = DaggerProFeaturesComponent(
            checkNotNull(activityModule) { "ActivityModule must be set" },
            checkNotNull(appComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        /**
         * Lets Java callers write DaggerProFeaturesComponent.builder().
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
