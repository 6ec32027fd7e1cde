// Builds the achievements screen's presenter from the app component and hands it to the screen.
package velrato.android.features.achievements.injection.component

import app.achievements.bus.AchievementBus
import app.di.providers.ActivityModule
import app.di.providers.scope.AppComponent
import app.workers.SyncWorkerManager
import velrato.android.features.achievements.domain.db.AchievementRepository
import velrato.android.features.achievements.presentation.presenter.AchievementPresenter
import velrato.android.features.achievements.presentation.view.AchievementActivity

/**
 * This is a hand-written component. It keeps the activity module and app component handed to its
 * Builder. Each presenter request creates a fresh repository, bus and sync manager, and nothing is
 * cached between calls.
 */
class DaggerAchievementActivityComponent private constructor(
    private val activityModule: ActivityModule,
    private val applicationComponent: AppComponent,
) {

    fun achievementPresenter(): AchievementPresenter {
        // The context is set right after construction, so the presenter never receives a sync
        // manager that has no context.
        val syncWorkerManager = SyncWorkerManager()
        syncWorkerManager.context = applicationComponent.context()
        return AchievementPresenter(AchievementRepository(applicationComponent.database()), AchievementBus(), syncWorkerManager)
    }

    fun inject(activity: AchievementActivity) {
        // Injection throws IllegalStateException unless this is the same activity instance,
        // compared by reference, that the module was built with.
        check(activity === activityModule.activity) { "The component was built for another activity" }
        activity.presenter = achievementPresenter()
    }

    class Builder {
        private var activityModule: ActivityModule? = null
        private var applicationComponent: AppComponent? = null

        fun activityModule(activityModule: ActivityModule) = apply { this.activityModule = activityModule }

        fun applicationComponent(applicationComponent: AppComponent) = apply { this.applicationComponent = applicationComponent }

        /**
         * Each setter may be called in any order or repeated, and the last value wins. If either
         * one was never set, build throws IllegalStateException naming the missing part.
         */
        fun build(): DaggerAchievementActivityComponent = DaggerAchievementActivityComponent(
            checkNotNull(activityModule) { "ActivityModule must be set" },
            checkNotNull(applicationComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
