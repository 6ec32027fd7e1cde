package velrato.android.virtuagym.structure.presentation.screen.zallafen.pulse.setting.view

import app.dialog.SingleUnitPicker

/** The Pulse settings screen as its presenter drives it. */
interface ZallaFenPulseSettingsView {

    fun setHeartColor(color: Int)

    fun setMaxHeartRateValue(maxHeartRate: Int)

    fun showDialog(dialog: SingleUnitPicker)
}
