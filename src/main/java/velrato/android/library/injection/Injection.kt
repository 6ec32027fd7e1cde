// Finds the injector of a view: the one built on the component of the activity that shows it.
package velrato.android.library.injection

import android.view.View
import app.di.component.ActivityComponent
import app.injection.ComponentInjector
import velrato.android.virtuagym.injection.component.ActivityStreamInjector

fun injectorFrom(view: View): ActivityStreamInjector =
        ActivityStreamInjector(ComponentInjector.getComponent(view) as ActivityComponent)
