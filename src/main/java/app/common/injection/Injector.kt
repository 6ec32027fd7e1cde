package app.common.injection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import app.di.component.FragmentComponent
import app.di.component.ViewComponent

/**
 * Builds the dependency components of screens, fragments and views on top of the app component
 * (through ComponentFactories). The names the screens call it by (ActivityInjector,
 * ActivityComponentFactory, InjectionHelper) are aliases of this object.
 */
object Injector {

    /** A new component for the given activity. */
    @JvmStatic
    fun activityComponent(activity: FragmentActivity): ActivityComponent =
        ComponentFactories.createActivityComponent(activity)

    /** A new component for the given activity (as [activityComponent]). */
    @JvmStatic
    fun get(activity: FragmentActivity): ActivityComponent = activityComponent(activity)

    /** A new component for the given activity (as [activityComponent]). */
    @JvmStatic
    fun getActivityComponent(activity: FragmentActivity): ActivityComponent = activityComponent(activity)

    /** A new component for the given activity (as [activityComponent]). */
    @JvmStatic
    fun create(activity: FragmentActivity): ActivityComponent = activityComponent(activity)

    /** A new component for the given fragment. */
    @JvmStatic
    fun fragmentComponent(fragment: Fragment): FragmentComponent =
        ComponentFactories.createFragmentComponent(fragment)

    /** A new component for the given view. */
    @JvmStatic
    fun viewComponent(view: View): ViewComponent = ComponentFactories.createViewComponent(view)

    /**
     * Sets up the given fragment's component (for fragments whose dependencies come from it) and
     * returns it.
     */
    @JvmStatic
    fun inject(fragment: Fragment): FragmentComponent = fragmentComponent(fragment)
}
