// Wires the YouTube player screen from its activity component: the network check and the dialog factory.
package velrato.android.virtuagym.structure.presentation.screen.youtube

import android.content.Context
import android.net.ConnectivityManager
import app.di.component.ActivityComponent
import app.dialog.DialogFactory
import app.network.NetworkDetector

/**
 * The network check is built on the connectivity service from the application context, not from
 * the activity.
 */
fun ActivityComponent.inject(activity: YoutubeVideoActivity) {
    val connectivityManager = appComponent.context().applicationContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    activity.networkDetector = NetworkDetector(connectivityManager)

    // The dialog factory is bound to this activity and themed with the component's accent color
    // and resource provider.
    val dialogFactory = DialogFactory()
    dialogFactory.activity = activity
    dialogFactory.accentColor = appComponent.accentColor()
    dialogFactory.textProvider = appComponent.resourceProvider()
    activity.dialogFactory = dialogFactory
}
