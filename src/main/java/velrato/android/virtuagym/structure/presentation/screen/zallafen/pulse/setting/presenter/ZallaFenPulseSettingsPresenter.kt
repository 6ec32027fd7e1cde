/*
 * The injection fills every lateinit field before any handler runs. onMaxHeartRateClicked opens a
 * SingleUnitPicker limited to 100–250 bpm and starting on the stored maximum. Confirming rounds
 * the wheel's float value, stores it through MaxHeartRateSettings and then shows the value read
 * back from there. Cancelling closes the picker and leaves the stored value as it was.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.presenter

import android.app.Dialog
import android.content.Context
import app.analytics.events.AnalyticsTracker
import app.dialog.DialogFactory
import app.dialog.SingleUnitPicker
import app.dialog.base.DatePickerListener
import velrato.android.common.structure.domain.branding.AccentColor
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsView
import kotlin.math.roundToInt

/**
 * Presenter of the Pulse heart-rate monitor's settings: the user picks the maximum heart rate,
 * which is stored and shown again.
 */
class ZallaFenPulseSettingsPresenter {

    lateinit var view: ZallaFenPulseSettingsView
    lateinit var context: Context
    lateinit var accentColor: AccentColor
    lateinit var maxHeartRateSettings: MaxHeartRateSettings
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var dialogFactory: DialogFactory

    /** Opens the picker on the current maximum; confirming stores the picked value. */
    fun onMaxHeartRateClicked() {
        val dialog = SingleUnitPicker(context)
        dialog.title = context.getString(R.string.max_heart_rate)
        dialog.unit = context.getString(R.string.bpm)
        dialog.minValue = MIN_HEART_RATE
        dialog.maxValue = MAX_HEART_RATE
        // The picker opens on the current maximum. That is the value the user set, or otherwise
        // the estimate from age.
        dialog.value = maxHeartRateSettings.maxHeartRate().toFloat()
        dialog.setAccentColor(accentColor.color)
        dialog.listener = object : DatePickerListener.DeleteConfirmationListener {
            override fun onConfirm(dialog: Dialog) {
                // getValue returns a Float, and roundToInt rounds it to the nearest whole number,
                // with ties away from zero. For example, 180.4 becomes 180 and 180.5 becomes 181.
                onMaxHeartRatePicked((dialog as SingleUnitPicker).getValue().roundToInt())
                // The dialog closes only after the value has been stored.
                dialog.dismiss()
            }

            override fun onCancel(dialog: Dialog) {
                // Cancelling stores nothing.
                dialog.cancel()
            }
        }
        view.showDialog(dialog)
    }

    fun onMaxHeartRatePicked(maxHeartRate: Int) {
        maxHeartRateSettings.setMaxHeartRate(maxHeartRate)
        // The screen shows the value read back from the profile, not the argument.
        view.setMaxHeartRateValue(maxHeartRateSettings.maxHeartRate())
    }

    /** Explains how the heart-rate zones follow from the maximum heart rate. */
    fun onHeartRateInfoClicked() {
        dialogFactory.createResourceDialog(R.string.heart_rate_zones_title, R.string.heart_rate_zones_info).show()
    }

    companion object {
        /**
         * These are the picker's bounds in bpm. The Go presenter's picker uses the same 100–250
         * range.
         */
        const val MIN_HEART_RATE = 100
        const val MAX_HEART_RATE = 250
    }
}
