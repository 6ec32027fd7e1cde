// Gives a screen its activity's component, which injects the screens that take their members from it.
package velrato.android.common.structure.domain.injection.component.activity

import androidx.fragment.app.FragmentActivity
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import app.syvevio.display.SyveVioDefinitionRepository
import syvevio.mapper.SyveVioDefinitionMapper
import velrato.android.common.structure.presentation.progress.selector.presenter.BodyMetricsInteractor
import velrato.android.common.structure.presentation.progress.selector.presenter.ProgressMetricsSelectorPresenter
import velrato.android.common.structure.presentation.progress.selector.view.ProgressMetricsSelectorActivity

object ComponentProvider {
    /**
     * Each call builds a new activity component from the activity and wraps it; nothing is cached
     * between calls.
     */
    fun getActivityComponent(activity: FragmentActivity) = ScreenInjector(ComponentFactories.createActivityComponent(activity))

    class ScreenInjector(private val component: ActivityComponent) {
        fun inject(activity: ProgressMetricsSelectorActivity) {
            // The presenter, its repository and the interactor are created here directly; the
            // presenter's fields are set inside apply before it is assigned, so the activity only
            // ever receives a fully filled presenter.
            activity.presenter = ProgressMetricsSelectorPresenter().apply {
                definitionRepository = SyveVioDefinitionRepository().apply { mapper = SyveVioDefinitionMapper() }
                bodyMetricsInteractor = BodyMetricsInteractor()
                // Only the analytics tracker and, below, the keyboard controller come from the
                // component.
                analyticsInteractor = component.analyticsTracker()
            }
            activity.keyboardController = component.appComponent.softKeyboardController()
        }
    }
}
