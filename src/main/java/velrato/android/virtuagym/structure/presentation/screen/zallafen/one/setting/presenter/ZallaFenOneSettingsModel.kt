package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.presenter

import app.settings.App
import zallafen.one.device.ZallaFenOneDevice

/**
 * The One band the settings are for: its name as the band shows it ("device.neo_health_one.name")
 * and the daily step target ("device.neo_health_one.daily_target", 10000 when none is stored).
 */
class ZallaFenOneSettingsModel(val oneDevice: ZallaFenOneDevice) {

    /** The paired band; null when none is paired. */
    val device: PairedDevice?
        get() = oneDevice.macAddress?.let { PairedDevice(name, it) }

    val name: String
        get() = App.settings.preferences.getString(NAME_KEY, null) ?: DEFAULT_NAME

    fun setName(name: String) {
        App.settings.preferences.edit().putString(NAME_KEY, name).apply()
    }

    var dailyTarget: Int
        get() = App.settings.preferences.getInt(TARGET_KEY, 10000)
        set(value) = App.settings.preferences.edit().putInt(TARGET_KEY, value).apply()

    class PairedDevice(val name: String, val macAddress: String)

    companion object {
        const val NAME_KEY = "device.neo_health_one.name"
        const val TARGET_KEY = "device.neo_health_one.daily_target"
        const val DEFAULT_NAME = "NEO-One"
        /** The band takes names of up to 10 characters after its "NEO-" prefix. */
        const val MAX_NAME_LENGTH = 10
    }
}
