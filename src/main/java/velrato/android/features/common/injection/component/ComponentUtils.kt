// The components the habit screens take their dependencies from.
package velrato.android.features.common.injection.component

import androidx.fragment.app.FragmentActivity
import velrato.android.app.injection.component.HabitSettingsComponent

/** The habit settings screen's component, built on the activity's component. */
fun getComponent(activity: FragmentActivity): Any =
    HabitSettingsComponent(app.ui.extensions.getComponent(activity))

/** The habit screens' component (the same one), for the screens that it injects. */
fun getHabitsComponent(activity: FragmentActivity): HabitSettingsComponent =
    HabitSettingsComponent(app.ui.extensions.getComponent(activity))

object ComponentUtils {
    /** The app component. */
    @JvmStatic
    fun getComponent(activity: FragmentActivity): Any = app.ui.extensions.getComponent(activity).appComponent
}
