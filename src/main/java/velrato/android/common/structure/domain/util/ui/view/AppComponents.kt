// Access to the app's dependency component from screens.
@file:JvmName("AppComponents")

package velrato.android.common.structure.domain.util.ui.view

import app.di.providers.scope.AppComponent
import app.ui.extensions.appComponent

/**
 * The app's dependency component (set up when the app starts), for building screen components.
 */
fun getAppComponent(): AppComponent = appComponent
