// Checks every 250 ms whether the phone joined the target network; gives up after 30 seconds.
package app.wifi.connect

import android.os.Handler
import android.os.Looper

class WifiPollRunnable(private val connector: WifiConnector, private val startTime: Long) : Runnable {

    private val handler = Handler(Looper.getMainLooper())

    override fun run() {
        when {
            connector.isConnectedToTargetNetwork() -> connector.onConnectionSuccess()
            System.currentTimeMillis() - startTime > TIMEOUT_MS -> connector.onConnectionTimeout()
            else -> handler.postDelayed(this, POLL_INTERVAL_MS)
        }
    }

    companion object {
        const val TIMEOUT_MS = 30_000L
        const val POLL_INTERVAL_MS = 250L
    }
}
