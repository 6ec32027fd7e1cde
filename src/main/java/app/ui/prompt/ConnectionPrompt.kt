/*
 * Holds a prompt's collaborators and an optional listener for success, failure, skipped or
 * dismissed outcomes.
 */
package app.ui.prompt

import android.content.Context
import app.wifi.connect.WifiConnector
import app.main.common.structure.domain.model.usersettings.SettingsStore
import app.network.NetworkDetector as NetworkStatus

class ConnectionPrompt {

    var listener : ConnectionPromptListener? = null

    interface ConnectionPromptListener {
        fun onSuccess()
        fun onFailure()
        fun onSkipped()
        fun onDismissed()
    }

    companion object {}

    /**
     * These are lateinit, so each must be assigned before it is read, or the access throws.
     */
    lateinit var context : Context
    lateinit var settingsStore : SettingsStore
    lateinit var networkStatus : NetworkStatus
    lateinit var wifiConnector : WifiConnector


}
