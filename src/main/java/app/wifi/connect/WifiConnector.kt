/*
 * Connects the device to a Wi-Fi network given by SSID and WPA key, with a different path for each
 * platform level. Before Android Q it first requires location settings, then enables Wi-Fi and
 * posts a scan runnable, and a saved configuration can be enabled and polled for connection. From
 * Q on it adds a network suggestion and registers a receiver for the post-connection broadcast.
 * Outcomes reach the WifiConnectorListener, and reset ends an attempt by clearing subscriptions,
 * the pending poll and the captured network.
 */
package app.wifi.connect

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import app.location.settings.LocationSettingsController
import app.location.settings.LocationSettingsSingle
import app.ui.extensions.subscribeSafely
import app.util.CommonUtils
import kotlin.jvm.internal.Ref

class WifiConnector {
    lateinit var context : Context

    lateinit var locationSettingsController: LocationSettingsController

    lateinit var wifiManager: WifiManager
    lateinit var connectivityManager : ConnectivityManager
    private var hiddenSsid =false

    private var listener : WifiConnectorListener? = null

    interface WifiConnectorListener {

        fun onDisabled()
        fun onNoConfig()
        fun onTimeout()
        fun onFailed()
        fun onLocationRequired()
        fun onSuggestionAdded()
        fun onConnected(network: Network)
    }

    companion object

    /**
     * Reused across enableSavedNetwork calls until reset clears it, so a new call keeps the first
     * runnable.
     */
    private var pollRunnable : Runnable? = null
    private val pollHandler = Handler()
    private var awaitingConnection = false
    /**
     * Filled only by isConnectedToTargetNetwork when the target SSID matches, and read by
     * onConnectionSuccess.
     */
    private var network: Network? = null

    /**
     * Holds the location-settings subscription; clearing it unsubscribes a pending request, so a
     * stale result cannot enable Wi-Fi later.
     */
    internal val disposables = rx.subscriptions.CompositeSubscription()

    fun connect(ssid: String, wpaKey: String, hiddenSsid: Boolean, listener: WifiConnectorListener) {

        // Stored first because findSavedConfiguration, isConnectedToTargetNetwork and the
        // suggestion builder read these fields rather than the parameters.
        this.targetSsid = ssid
        this.hiddenSsid = hiddenSsid
        this.wpaPassphrase = wpaKey
        this.listener = listener

        when {
            SDK_INT < Build.VERSION_CODES.Q -> {

                // When not awaiting a connection, state is reset before the check; if the device
                // is already on the target SSID, the listener gets onConnected at once.
                if (!awaitingConnection || ssid != ssid) reset()
                if (isConnectedToTargetNetwork()) onConnectionSuccess()
                else if (!awaitingConnection) {
                    // Runs only after location settings succeed: it enables Wi-Fi, starts a fresh
                    // attempt counter at zero, and replaces any scan runnable still queued on the
                    // main handler.
                    val handleKey: () -> Unit = {
                        CommonUtils.logMessage("WIFI", "Wifi : enabling wifi")
                        wifiManager.isWifiEnabled = true
                        val connectionCounter = Ref.IntRef()
                        connectionCounter.element = 0
                        val connectionAction = WifiConnectionAction(this)
                        mainHandler.removeCallbacks(scanRunnable)
                        scanRunnable = WifiScanRunnable(this, connectionAction, connectionCounter)
                        mainHandler.post(scanRunnable)
                    }
                    // Earlier location requests are dropped before subscribing, so only the newest
                    // success or error reaches handleKey or onLocationRequired.
                    disposables.clear()
                    CommonUtils.logMessage("WIFI", "Wifi : enabling location")
                    disposables.add(rx.Single.create(LocationSettingsSingle(locationSettingsController)).subscribe({ handleKey() }, { listener.onLocationRequired() }))
                }
            }
            SDK_INT >= Build.VERSION_CODES.Q -> {
                // From Q on, nothing connects directly: if Wi-Fi is off the listener gets
                // onDisabled; otherwise a WPA2 suggestion that requires app interaction is added
                // for the system to act on.
                if (!wifiManager.isWifiEnabled) listener.onDisabled() else {
                    val suggestion = WifiNetworkSuggestion.Builder()
                            .setIsHiddenSsid(hiddenSsid)
                            .setSsid(targetSsid)
                            .setWpa2Passphrase(wpaPassphrase)
                            .setIsAppInteractionRequired(true)
                            .build()
                    val result = wifiManager.addNetworkSuggestions(listOf(suggestion))
                    // The status code from addNetworkSuggestions is logged, wrapped in a
                    // WifiException that is never thrown.
                    CommonUtils.logThrowable(WifiException("WifiManager addNetworkSuggestions result: $result"))
                    this.listener?.onSuggestionAdded()
                    val intentFilter = IntentFilter("android.net.wifi.action.WIFI_NETWORK_SUGGESTION_POST_CONNECTION")
                    val receiver = SuggestionReceiver(this)
                    // Each call registers a new receiver for the post-connection suggestion
                    // broadcast.
                    context.registerReceiver(receiver, intentFilter)
                }
            }
            else -> listener.onFailed()
        }

        return
        //now waiting for broadcast intent with result of suggestion
    }

    @SuppressLint("MissingPermission")
    fun enableSavedNetwork() {
        // Disconnects first so that enableNetwork, with attemptConnect set to true, switches to
        // the saved entry. It then schedules the poll 250 ms later and hands the start time to
        // WifiPollRunnable.
        val cfg = findSavedConfiguration()

        if (cfg != null) {
            CommonUtils.logMessage("WIFI", "Wifi : enable network " + cfg.SSID)
            wifiManager.disconnect()
            wifiManager.enableNetwork(cfg.networkId, true)
            CommonUtils.logMessage("WIFI", "Wifi : start interval check for connection")
            val timestamp = System.currentTimeMillis()
            val run = pollRunnable ?: WifiPollRunnable(this, timestamp).apply { pollRunnable = this }
            pollHandler.postDelayed(run, 250)
        } else {
            CommonUtils.logMessage("WIFI", "Wifi : no config found")
            listener?.onNoConfig()
        }

        return
    }

    class WifiException(override val message: String) : Throwable(message)

    fun onConnectionSuccess() {
        CommonUtils.logMessage("WIFI", "Wifi : CONNECTION SUCCESSFUL!")
        /**
         * network is set only after a matching isConnectedToTargetNetwork check, so this must
         * follow one; otherwise the non-null assertion throws. reset then clears it.
         */
        listener?.onConnected(network!!)
        reset()
    }

    /** No connection to the target network came in time: the listener is told and the attempt ends. */
    fun onConnectionTimeout() {
        CommonUtils.logMessage("WIFI", "Wifi : connection timed out")
        listener?.onTimeout()
        reset()
    }

    /**
     * Unsubscribes, cancels a queued poll and clears attempt state; the scan runnable on
     * mainHandler is not removed here.
     */
    fun reset() {
        disposables.clear()
        pollRunnable?.let { pollHandler.removeCallbacks(it); pollRunnable = null }
        awaitingConnection = false
        network = null
    }

    var wpaPassphrase = ""

    private val mainHandler = Handler()
    private var scanRunnable : Runnable = NoOpRunnable
    var targetSsid = ""

    @SuppressLint("MissingPermission")
    fun findSavedConfiguration(): WifiConfiguration? {
        // If configuredNetworks returns null, no saved entry can be found, so this returns null.
        @Suppress("DEPRECATION") val configuredList = wifiManager.configuredNetworks
            ?: return null

        // Matches the bare SSID or its quoted form; for example, the target Cafe matches a saved
        // SSID of "Cafe" in quotes.
        return configuredList.find { it.SSID == targetSsid || it.SSID == "\"$targetSsid\"" }
    }

    @SuppressLint("MissingPermission")
    fun isConnectedToTargetNetwork() : Boolean {

        CommonUtils.logMessage("WIFI", "Wifi : -----------------------")
        if (wifiManager.isWifiEnabled) {
            // Only the first network with Wi-Fi transport decides the result. Its SSID comes from
            // WifiManager's current connection, and a mismatch returns false without checking the
            // remaining networks.
            val allNetworks = connectivityManager.allNetworks

            for (network in allNetworks) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                val isWiFiNetwork = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

                if (isWiFiNetwork == true) {
                    val netInfo = wifiManager.connectionInfo
                    val connectedWifiSSid = netInfo.ssid
                    CommonUtils.logMessage("WIFI", "Wifi : ssid : $connectedWifiSSid")

                    // WifiInfo reports the SSID wrapped in double quotes
                    if (connectedWifiSSid == "\"" + targetSsid + "\"") {
                        this.network = network
                        return true
                    } else {
                        CommonUtils.logMessage("WIFI", "Wifi : connected to different network")
                        return false
                    }
                }
            }
        }

        CommonUtils.logMessage("WIFI", "Wifi : no active wifi connection")
        return false
    }
}
