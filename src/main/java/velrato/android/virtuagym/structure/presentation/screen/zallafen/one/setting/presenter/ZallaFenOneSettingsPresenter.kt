package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.presenter

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import app.analytics.events.AnalyticsTracker
import app.android.common.core.user.UserProfile
import app.dialog.DialogFactory
import app.dialog.GenderPickerDialog
import app.dialog.SingleUnitPicker
import app.dialog.base.DatePickerListener
import app.dialog.date.DatePickerDialog
import app.model.Gender
import app.resources.ResourceProvider
import rx.subscriptions.CompositeSubscription
import velrato.android.common.structure.domain.branding.PrimaryColor
import velrato.android.devices.zallafen.structure.domain.model.device.bus.ZallaFenDeviceBus
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.zallafen.SyncProgressDialog
import velrato.android.virtuagym.structure.presentation.screen.zallafen.bus.ZallaFenSettingsBus
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view.DeviceSettingsView
import zallafen.one.device.ZallaFenOneCommandIntents
import java.text.DateFormat
import kotlin.math.roundToInt

/**
 * Presenter of the One band's settings: the band's name, the user's gender, birthday and height
 * that the band counts with, the daily step target, and the sync.
 */
class ZallaFenOneSettingsPresenter {

    lateinit var view: DeviceSettingsView
    lateinit var context: Context
    lateinit var model: ZallaFenOneSettingsModel
    lateinit var deviceManager: UserProfile
    lateinit var deviceBus: ZallaFenDeviceBus
    lateinit var settingsBus: ZallaFenSettingsBus
    lateinit var commandIntents: ZallaFenOneCommandIntents
    lateinit var primaryColor: PrimaryColor
    lateinit var stringProvider: ResourceProvider
    lateinit var dialogFactory: DialogFactory
    lateinit var analyticsInteractor: AnalyticsTracker
    var progressDialog: SyncProgressDialog? = null

    val subscriptions = CompositeSubscription()

    fun onEditNameClicked() {
        val input = EditText(context).apply { setText(model.name.removePrefix(NAME_PREFIX)) }
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.device_name)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ -> ZallaFenSettingsBus.DEVICE_NAME.onNext(input.text.toString().trim()) }
            .setNegativeButton(R.string.cancel, null)
            .create()
        view.showDialog(dialog)
    }

    fun onEditGenderClicked() {
        view.showDialog(GenderPickerDialog(context, deviceManager.gender) { ZallaFenSettingsBus.GENDER.onNext(it) })
    }

    fun onEditBirthdayClicked() {
        val dialog = DatePickerDialog(context)
        dialog.isBirthdayPicker = true
        dialog.setDate(deviceManager.birthday)
        dialog.listener = confirmListener { ZallaFenSettingsBus.BIRTHDAY.onNext((it as DatePickerDialog).date) }
        view.showDialog(dialog)
    }

    fun onEditHeightClicked() {
        val dialog = SingleUnitPicker(context)
        dialog.title = context.getString(R.string.height)
        dialog.unit = "cm"
        dialog.minValue = 100
        dialog.maxValue = 250
        dialog.value = (deviceManager.heightCm.takeIf { it > 0 } ?: 170).toFloat()
        dialog.listener = confirmListener { ZallaFenSettingsBus.HEIGHT.onNext((it as SingleUnitPicker).value.roundToInt()) }
        view.showDialog(dialog)
    }

    fun onEditGoalClicked() {
        val dialog = SingleUnitPicker(context)
        dialog.title = context.getString(R.string.daily_step_target)
        dialog.unit = ""
        dialog.minValue = 1000
        dialog.maxValue = 50000
        dialog.value = model.dailyTarget.toFloat()
        dialog.listener = confirmListener { ZallaFenSettingsBus.DAILY_TARGET.onNext((it as SingleUnitPicker).value.roundToInt()) }
        view.showDialog(dialog)
    }

    /** Asks the band's service to connect and sync; the band bus reports how it goes. */
    fun onSyncNowClicked() {
        val device = model.device ?: return
        ZallaFenDeviceBus.SYNC_STARTED.onNext(null)
        context.startService(commandIntents.connectIntent(device.macAddress))
    }

    fun onSyncStarted(ignored: Any?) {
        view.disableSyncButton()
        progressDialog?.setProgress(0)
        progressDialog?.show()
    }

    fun onSyncProgress(progress: Int) {
        progressDialog?.setProgress(progress)
    }

    fun onSyncCompleted(ignored: Any?) {
        progressDialog?.dismiss()
        model.oneDevice.setLastSyncTime(app.units.Timestamp.now())
        updateButtons()
    }

    fun onSyncFailed(ignored: Any?) {
        progressDialog?.dismiss()
        updateButtons()
        dialogFactory.createResourceDialog(R.string.info, R.string.bluetooth_device_not_in_range).show()
    }

    /** The sync dialog was cancelled: stop waiting for the band. */
    fun onDismiss(dialog: DialogInterface) {
        context.startService(commandIntents.disconnectIntent())
        updateButtons()
    }

    /** Names longer than the band takes, or empty names, keep the old name. */
    fun onDeviceNameChanged(name: String) {
        if (name.isNotEmpty() && name.length <= ZallaFenOneSettingsModel.MAX_NAME_LENGTH) {
            model.setName(NAME_PREFIX + name)
        }
        updateDeviceName()
        updateButtons()
    }

    fun onDailyTargetChanged(target: Int) {
        model.dailyTarget = target
        updateSteps()
        updateButtons()
    }

    fun onGenderChanged(gender: Gender) {
        deviceManager.gender = gender
        view.setGender(context.getString(gender.nameResId))
        updateButtons()
    }

    fun onHeightChanged(heightCm: Int) {
        app.settings.App.settings.preferences.edit().putInt("profile.height", heightCm).apply()
        view.setHeight(deviceManager.heightText)
        updateButtons()
    }

    fun onBirthdayChanged(birthday: java.util.Calendar) {
        deviceManager.birthday = birthday
        updateDate()
        updateButtons()
    }

    fun updateDeviceName() {
        view.setDeviceName(model.name)
        deviceManager.gender?.let { view.setGender(context.getString(it.nameResId)) }
    }

    fun updateSteps() {
        val steps = model.dailyTarget
        view.setDailyTarget(if (steps > 0) stringProvider.getFormattedStringWithAmount(R.string.steps, steps) else "-")
    }

    /** The birthday followed by the age, for example "1 Jan 1980 (44)". */
    fun updateDate() {
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(deviceManager.birthday.time)
        view.setBirthText(String.format("%s (%s)", date, deviceManager.age))
    }

    /** Syncing needs a paired band, a step target and the height. */
    fun updateButtons() {
        if (model.device != null && model.dailyTarget > 0 && deviceManager.heightCm > 0) {
            view.enableSyncButton()
        } else {
            view.disableSyncButton()
        }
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

    companion object {
        const val NAME_PREFIX = "NEO-"
    }
}
