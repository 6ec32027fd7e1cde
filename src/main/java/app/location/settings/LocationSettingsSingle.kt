// Emits once the phone's location is on; fails when it is off (the Wi-Fi scan can't run then).
package app.location.settings

import rx.Single
import rx.SingleSubscriber

class LocationSettingsSingle(private val controller: LocationSettingsController) : Single.OnSubscribe<Unit> {

    override fun call(subscriber: SingleSubscriber<in Unit>) {
        if (controller.isLocationEnabled()) {
            subscriber.onSuccess(Unit)
        } else {
            subscriber.onError(LocationDisabledException())
        }
    }

    class LocationDisabledException : Exception("Location is switched off")
}
