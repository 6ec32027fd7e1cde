package velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.presenter

import app.android.common.ui.dialog.height.HeightDialog
import app.android.main.presentation.screen.device.zallafen.go.settings.presenter.GoDailyTargetListener
import app.android.main.presentation.screen.device.zallafen.go.settings.presenter.GoProfileListener
import app.android.main.presentation.screen.widget.dialog.InputDialog
import android.Manifest
import android.app.Dialog
import app.android.main.presentation.screen.device.zallafen.go.settings.presenter.GoDevicePresenter
import app.dialog.GenderPickerDialog
import app.dialog.SingleUnitPicker
import app.dialog.base.DatePickerListener
import app.dialog.date.DatePickerDialog
import app.permission.PermissionResult
import app.settings.App
import rx.functions.Action1
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.zallafen.go.setting.view.GoDeviceView
import kotlin.math.roundToInt

/**
 * Presenter of the Go band's settings screen: on top of the Go settings state (steps target,
 * profile values, sync) it handles the screen's rows and the band's notification switches.
 */
class ZallaFenGoSettingsPresenter : GoDevicePresenter() {

    lateinit var accentColor: AccentColor

    /** The screen; it is also the view of the Go settings state underneath. */
    private val screen: GoDeviceView
        get() = view

    fun onHeartRateInfoClicked() {
        settings.createResourceDialog(R.string.heart_rate_zones_title, R.string.heart_rate_zones_info).show()
    }

    /** The target is typed in; GoDailyTargetListener stores it (bad input counts as 0, unset). */
    fun onDailyTargetClicked() {
        val dialog = InputDialog(context, context.getString(R.string.daily_step_target), model.dailyTarget.toString(), true)
        dialog.setAccentColor(accentColor.color)
        dialog.listener = GoDailyTargetListener(this)
        screen.showDialog(dialog)
    }

    fun onGenderClicked() {
        screen.showDialog(GenderPickerDialog(context, model.userProfile.gender) {
            onDeviceSaved(it)
            screen.setGender(context.getString(it.nameResId))
        })
    }

    /** GoProfileListener stores the typed height in the profile and shows it. */
    fun onHeightClicked() {
        val dialog = HeightDialog(context, model.userProfile)
        dialog.setAccentColor(accentColor.color)
        dialog.listener = GoProfileListener(this)
        screen.showDialog(dialog)
    }

    fun onBirthdayClicked() {
        val dialog = DatePickerDialog(context)
        dialog.isBirthdayPicker = true
        dialog.setDate(model.userProfile.birthday)
        dialog.listener = confirmListener {
            model.userProfile.birthday = (it as DatePickerDialog).date
            updateDate()
            updateButtons()
        }
        screen.showDialog(dialog)
    }

    fun onMaxHeartRateClicked() {
        screen.showDialog(picker(R.string.max_heart_rate, context.getString(R.string.bpm), 100, 250, model.userProfile.maxHeartRate) {
            model.userProfile.maxHeartRate = it
            updateMaxHeartRate()
        })
    }

    /** Syncing needs the location permission for the Bluetooth scan. */
    fun onSyncClicked() {
        dataStore.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            Action1 { onConnectionResult(it) })
    }

    /** The result of asking for the call permissions: call notifications follow it. */
    fun onPermissionsResult(result: PermissionResult) {
        val granted = result.isAllGranted
        connector.zallaFenGo.setCallNotificationEnabled(granted)
        if (granted) screen.showCallNotificationEnabled() else screen.showCallNotificationDisabled()
    }

    fun updateHeight() {
        screen.setHeight(model.userProfile.heightText)
    }

    fun updateMaxHeartRate() {
        screen.setMaxHeartRateValue(model.userProfile.maxHeartRate)
    }

    private fun picker(titleResId: Int, unit: String, min: Int, max: Int, current: Int, onPicked: (Int) -> Unit): SingleUnitPicker {
        val dialog = SingleUnitPicker(context)
        dialog.title = context.getString(titleResId)
        dialog.unit = unit
        dialog.minValue = min
        dialog.maxValue = max
        dialog.value = current.toFloat()
        dialog.setAccentColor(accentColor.color)
        // The picked value is the wheel's (getValue), not the field holding the start value.
        dialog.listener = confirmListener { onPicked((it as SingleUnitPicker).getValue().roundToInt()) }
        return dialog
    }

    private fun confirmListener(onConfirmed: (Dialog) -> Unit) = object : DatePickerListener.DeleteConfirmationListener {
        override fun onConfirm(dialog: Dialog) {
            onConfirmed(dialog)
            dialog.dismiss()
        }

        override fun onCancel(dialog: Dialog) {
            dialog.cancel()
        }
    }
}
