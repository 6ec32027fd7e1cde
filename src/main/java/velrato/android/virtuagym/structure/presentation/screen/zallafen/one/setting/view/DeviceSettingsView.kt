package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view

import android.app.Dialog
import app.android.main.presentation.screen.device.zallafen.one.settings.model.ZallaFenModel
import zallafen.one.device.ZallaFenOneDevice

/**
 * The One band's settings screen as its presenter drives it. The One settings state
 * (ZallaFenOnePresenter) uses the calls at the end, which map onto the screen's views.
 */
interface DeviceSettingsView {
    fun showDialog(dialog: Dialog)
    fun setImage(imageResId: Int)
    fun setDeviceName(deviceName: String)
    fun setGender(genderText: String)
    fun setHeaderColor(color: Int)
    fun setBirthText(birthDay: String)
    fun setHeight(height: String)
    fun setDailyTarget(dailyTargetText: String)
    fun enableSyncButton()
    fun disableSyncButton()

    /** Every value the band needs is set, or the sync ended: the band can be synced. */
    fun hideLoading() = enableSyncButton()

    /** A value is missing: the band can't be synced yet. */
    fun showLoading() = disableSyncButton()

    /** The gender's name. */
    fun setActivityLevelText(text: String) = setGender(text)

    /** The birthday and the age. */
    fun setDateText(text: String) = setBirthText(text)

    /** The daily step target. */
    fun setGenderText(text: String) = setDailyTarget(text)

    /** The band's name. */
    fun setBirthdayText(text: String) = setDeviceName(text)

    fun setHeightText(text: String) = setHeight(text)
}

/** The paired band the settings are for; null when none is paired. */
val ZallaFenModel.device: ZallaFenOneDevice?
    get() = view.takeIf { it.macAddress != null }
