/*
 * Builds the measuring screen's presenter by hand and gives the activity its image loader. The
 * presenter gets the activity, a user profile and a dialog factory that draw on the app
 * component's resources, an analytics tracker, and a band controller with its device settings,
 * Bluetooth service and GATT client. This only assigns fields; the presenter's init still has to
 * be called, and it reads them.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view

import app.analytics.events.AnalyticsTracker
import app.android.common.core.user.UserProfile
import app.dialog.DialogFactory
import app.di.component.ActivityComponent
import app.image.loader.ImageLoader
import app.server.ApiEndpoints
import velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.presenter.HeartRateMeasurePresenter
import zallafen.bluetooth.BluetoothService
import zallafen.bluetooth.GattClient
import zallafen.go.device.ZallaFenGoDevice
import zallafen.go.device.ZallaFenGoHeartRateController

/** Gives the heart-rate measuring screen its presenter and image loader. */
fun ActivityComponent.inject(activity: HeartRateMeasureActivity) {
    val app = appComponent
    // The loader builds its image URLs from the API endpoints.
    activity.imageLoader = ImageLoader(activity).apply { urlConfig = ApiEndpoints() }
    activity.presenter = HeartRateMeasurePresenter().apply {
        this.activity = activity
        profile = UserProfile().apply {
            context = activity
            resourceRetriever = app.resourceProvider()
        }
        dialogFactory = DialogFactory().apply {
            this.activity = activity
            accentColor = app.accentColor()
            textProvider = app.resourceProvider()
        }
        analyticsInteractor = AnalyticsTracker(activity)
        // The saved Go band reports the heart rates while it measures.
        heartRateController = ZallaFenGoHeartRateController().apply {
            deviceSettings = ZallaFenGoDevice()
            bleService = BluetoothService()
            gattClient = GattClient()
        }
    }
}
