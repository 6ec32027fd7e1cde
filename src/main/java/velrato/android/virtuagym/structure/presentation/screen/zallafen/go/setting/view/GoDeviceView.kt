package velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.view

import android.app.Dialog

/**
 * The Go band's settings screen as its presenters drive it. The Go settings state
 * (GoDevicePresenter) and its dialog listeners use the calls at the end, which map onto the
 * screen's views.
 */
interface GoDeviceView {
    fun setImage(drawableResId: Int)
    fun setDailyTarget(dailyTargetText: String)
    fun enableSyncButton()
    fun disableSyncButton()
    fun showCallNotificationEnabled()
    fun showCallNotificationDisabled()
    fun showWhatsappNotificationEnabled()
    fun showWhatsappNotificationDisabled()
    fun hideNotificationOptions()
    fun setHeartColor(color: Int)
    fun setGender(genderText: String)
    fun setMaxHeartRateValue(maxHeartRate: Int)
    fun setHeight(height: String)
    fun setBirthText(birthDay: String)
    fun showDialog(dialog: Dialog)

    /** All values are set: the band can be synced. */
    fun showIncomplete() = enableSyncButton()

    /** A value is missing: the band can't be synced yet. */
    fun showComplete() = disableSyncButton()

    fun showConnected() = disableSyncButton()

    fun showConnectError() = enableSyncButton()

    fun setStepsText(text: String) = setDailyTarget(text)

    fun setDateText(string: String) = setBirthText(string)

    fun setTimeText(text: String) = setHeight(text)

    fun setDailyTarget(dailyTarget: Int) = setDailyTarget(dailyTarget.toString())

    /** The screen shows the band's picture, not its name. */
    fun setDeviceName(productName: String) {}
}
