// Scans for the target network once a second until it is seen (a hidden network never is) or ten
// scans went by, then hands over to the connection action.
package app.wifi.connect

import android.os.Handler
import android.os.Looper
import app.util.CommonUtils
import kotlin.jvm.internal.Ref

class WifiScanRunnable(
    private val connector: WifiConnector,
    private val connectionAction: Runnable,
    private val counter: Ref.IntRef
) : Runnable {

    private val handler = Handler(Looper.getMainLooper())

    @Suppress("DEPRECATION")
    override fun run() {
        counter.element++
        val seen = connector.wifiManager.scanResults?.any { it.SSID == connector.targetSsid } == true
        if (seen || counter.element >= MAX_SCANS) {
            CommonUtils.logMessage("WIFI", "Wifi : scan done after ${counter.element} scan(s), network seen: $seen")
            connectionAction.run()
        } else {
            connector.wifiManager.startScan()
            handler.postDelayed(this, SCAN_INTERVAL_MS)
        }
    }

    companion object {
        const val MAX_SCANS = 10
        const val SCAN_INTERVAL_MS = 1000L
    }
}
