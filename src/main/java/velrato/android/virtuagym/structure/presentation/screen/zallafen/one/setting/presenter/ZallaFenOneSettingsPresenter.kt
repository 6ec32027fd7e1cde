/*
 * The click handlers build a dialog and tint it with settings.color. Each one then attaches a
 * listener from the One settings state, or a lambda for gender, and shows the dialog through the
 * view. A sync starts in onSyncNowClicked, which starts the model's sync, subscribes to it and
 * posts SYNC_STARTED on the device bus. The onSync* handlers pass the start, progress, completion
 * and failure on to the base class's onProgress, onSync and onError. The on*Changed handlers hand
 * values of the settings bus's types to the base save methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.presenter

import android.app.Dialog
import app.analytics.events.AnalyticsTracker
import app.android.common.ui.dialog.height.HeightDialog
import app.android.main.presentation.screen.device.zallafen.one.settings.presenter.NeoDateListener
import app.android.main.presentation.screen.device.zallafen.one.settings.presenter.NeoNameListener
import app.android.main.presentation.screen.device.zallafen.one.settings.presenter.NeoProfileListener
import app.android.main.presentation.screen.device.zallafen.one.settings.presenter.NeoTargetListener
import app.android.main.presentation.screen.device.zallafen.one.settings.presenter.ZallaFenOnePresenter
import app.android.main.presentation.screen.widget.dialog.InputDialog
import app.dialog.GenderPickerDialog
import app.dialog.date.DatePickerDialog
import app.model.Gender
import app.units.Height
import velrato.android.common.structure.domain.branding.PrimaryColor
import velrato.android.devices.zallafen.structure.domain.model.device.bus.ZallaFenDeviceBus
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.zallafen.bus.ZallaFenSettingsBus
import java.util.Calendar

/**
 * Presenter of the One band's settings screen: on top of the One settings state (name, gender,
 * birthday, height and step target the band counts with, the sync) it opens the screen's dialogs,
 * whose listeners post the picked values on the settings bus, and follows the band's sync.
 */
class ZallaFenOneSettingsPresenter : ZallaFenOnePresenter() {

    lateinit var deviceBus: ZallaFenDeviceBus
    lateinit var settingsBus: ZallaFenSettingsBus

    /**
     * This getter reads the base class's profile field. The injection fills that field with the
     * app's primary colour.
     */
    val primaryColor: PrimaryColor
        get() = profile

    /**
     * This getter reads the connector field. The injection puts an AnalyticsTracker there.
     */
    val analyticsInteractor: AnalyticsTracker
        get() = connector

    fun onEditNameClicked() {
        // The field is prefilled with the name stored on model.view. The injection sets model.view
        // to the band device.
        val dialog = InputDialog(context, context.getString(R.string.device_name), model.view.storedName, false)
        dialog.setAccentColor(settings.color)
        dialog.listener = NeoNameListener(this)
        view.showDialog(dialog)
    }

    fun onEditGenderClicked() {
        // The picker starts on the gender stored in deviceManager, which is the shared
        // UserProfile. The picked gender goes to saveDevice.
        view.showDialog(GenderPickerDialog(context, deviceManager.gender) { saveDevice(it) })
    }

    fun onEditBirthdayClicked() {
        val dialog = DatePickerDialog(context)
        dialog.isBirthdayPicker = true
        // The picker starts on the profile's birthday. NeoDateListener handles the picked date.
        dialog.setDate(deviceManager.birthday)
        dialog.listener = NeoDateListener(this)
        view.showDialog(dialog)
    }

    fun onEditHeightClicked() {
        // The dialog is given the profile itself, and NeoProfileListener takes the result.
        val dialog = HeightDialog(context, deviceManager)
        dialog.setAccentColor(settings.color)
        dialog.listener = NeoProfileListener(this)
        view.showDialog(dialog)
    }

    fun onEditGoalClicked() {
        // The current target is shown as text, for example "10000", and NeoTargetListener takes
        // the typed value.
        val dialog = InputDialog(context, context.getString(R.string.daily_step_target), model.dailyTarget.toString(), true)
        dialog.setAccentColor(settings.color)
        dialog.listener = NeoTargetListener(this)
        view.showDialog(dialog)
    }

    /** Starts the band's service and waits for the band to connect, which sends it the settings. */
    fun onSyncNowClicked() {
        // The order is start, then subscribe, then announce. SYNC_STARTED carries null, which is
        // why onSyncStarted ignores its argument.
        model.startSync()
        model.subscribe()
        ZallaFenDeviceBus.SYNC_STARTED.onNext(null)
    }

    fun onSyncStarted(ignored: Any?) {
        // In DeviceSettingsView, showLoading disables the sync button.
        view.showLoading()
        // Every sync starts at 0 before the progress dialog is shown. The dialog is shown only if
        // progressDialog is a Dialog.
        onProgress(0)
        (progressDialog as? Dialog)?.show()
    }

    /**
     * These handlers add nothing of their own. Each one passes its argument straight to the One
     * settings state.
     */
    fun onSyncProgress(progress: Int) = onProgress(progress)

    fun onSyncCompleted(ignored: Any?) = onSync(ignored)

    fun onSyncFailed(ignored: Any?) = onError(ignored)

    /**
     * The name, target, gender, height and birthday changes each go to their matching save method
     * in the base class.
     */
    fun onDeviceNameChanged(name: String) = saveName(name)

    fun onDailyTargetChanged(target: Int) = saveDailyTarget(target)

    fun onGenderChanged(gender: Gender) = saveDeviceAndSync(gender)

    fun onHeightChanged(height: Height) = saveDeviceRecord(height)

    fun onBirthdayChanged(birthday: Calendar) = saveDate(birthday)
}
