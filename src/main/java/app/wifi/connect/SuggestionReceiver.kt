// Android's answer to the network suggestion (Android 10 and later): the phone joined the suggested
// network, so the connector checks it and reports the connection.
package app.wifi.connect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SuggestionReceiver(private val connector: WifiConnector) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "android.net.wifi.action.WIFI_NETWORK_SUGGESTION_POST_CONNECTION") {
            return
        }
        context.unregisterReceiver(this)
        if (connector.isConnectedToTargetNetwork()) {
            connector.onConnectionSuccess()
        }
    }
}
