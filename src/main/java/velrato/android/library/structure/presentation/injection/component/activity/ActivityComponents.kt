// Extension that builds an activity's dependency component.
@file:JvmName("ActivityComponents")

package velrato.android.library.structure.presentation.injection.component.activity

import androidx.fragment.app.FragmentActivity
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent

/**
 * A new dependency component for this activity, on top of the app component.
 */
fun FragmentActivity.createActivityComponent(): ActivityComponent =
    ComponentFactories.createActivityComponent(this)
