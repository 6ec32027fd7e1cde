/*
 * Reads the activity's presenter on every event and holds no state of its own. Device rows go to
 * the ZallaFen presenter, and the Google Fit row goes to the Google Fit presenter. Paths that can
 * leave a switch in a state that did not happen reload the list, so the adapter redraws the
 * switches from the stored state.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view

import android.Manifest
import app.fit.sync.GoogleFitInteractor
import app.settings.devices.SettingsRegistry
import app.settings.devices.model.DeviceSettingsItem
import app.settings.googlefit.GoogleFitSettingsItem
import rx.functions.Action1
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionListItem

/**
 * Routes the taps on the overview's rows: a device row opens its settings, its switch pairs a
 * device (after the location permission) or forgets it, and the Google Fit switch connects or
 * disconnects Google Fit.
 */
class ConnectionListener(private val activity: ConnectionOverviewActivity) {

    /**
     * Only a paired device (one with a MAC address) opens its settings. Unpaired devices and the
     * Google Fit row ignore taps.
     */
    fun onItemClicked(item: ConnectionListItem) {
        val state = item.state
        if (state is DeviceSettingsItem && state.settings.macAddress != null) {
            activity.presenter.zallaFenConnectionOverviewPresenter.onDeviceSelected(state.settings)
        }
    }

    fun onEnabledChanged(item: ConnectionListItem, enabled: Boolean) {
        val presenter = activity.presenter
        when (val state = item.state) {
            is DeviceSettingsItem -> {
                val devicePresenter = presenter.zallaFenConnectionOverviewPresenter
                if (enabled) {
                    // The switch was turned on for a device that is not supported. The reload
                    // turns it back off, since the device still has no MAC address.
                    if (!state.settings.isSupported) {
                        activity.showMessageDialog(R.string.unable_to_connect, R.string.error_need_ble_support_to_connect)
                        presenter.reloadConnectionList()
                        return
                    }
                    // Both location permissions are asked for at once. The action passes the
                    // request's result to selectDevice together with the device settings.
                    devicePresenter.dialogFactory.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                        Action1 { devicePresenter.selectDevice(state.settings, it) })
                } else {
                    // Forgets the device, then announces the change on UPDATE_EVENT; no reload is
                    // done here.
                    devicePresenter.settingsStore.forgetDevice(state.settings)
                    SettingsRegistry.UPDATE_EVENT.onNext(null)
                }
            }
            is GoogleFitSettingsItem -> {
                val googleFitPresenter = presenter.googleFitConnectionOverviewPresenter
                if (enabled) {
                    // Whether the connect ends in onResume or onError, the list is reloaded. An
                    // error also shows the not-available message.
                    googleFitPresenter.googleFitInteractor.connect(object : GoogleFitInteractor.GoogleFitListener {
                        override fun onResume() {
                            presenter.reloadConnectionList()
                        }

                        override fun onError() {
                            activity.showMessageDialog(R.string.google_fit_name, R.string.google_fit_not_available)
                            presenter.reloadConnectionList()
                        }
                    })
                } else {
                    // The disconnect happens at once, then the list reloads to match.
                    googleFitPresenter.googleFitInteractor.disconnect()
                    presenter.reloadConnectionList()
                }
            }
        }
    }

    /** The row's button: more about Google Fit, or the shop page of a device. */
    fun onButtonClicked(item: ConnectionListItem) {
        // A device without a buy URL makes its button do nothing.
        when (val state = item.state) {
            is DeviceSettingsItem -> state.settings.buyUrl?.let { activity.goToWebsite(it) }
            is GoogleFitSettingsItem -> activity.showMessageDialog(R.string.google_fit_name, R.string.google_fit_description_v2)
        }
    }
}
