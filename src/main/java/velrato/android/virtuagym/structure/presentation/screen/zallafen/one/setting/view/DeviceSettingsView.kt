package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view

import android.app.Dialog

/** The One band's settings screen as its presenter drives it. */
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
}
