// Tells whether the phone's location is switched on (Android needs it on to scan for Wi-Fi networks).
package app.location.settings

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

class LocationSettingsController {

    lateinit var context: Context

    fun isLocationEnabled(): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }
}
