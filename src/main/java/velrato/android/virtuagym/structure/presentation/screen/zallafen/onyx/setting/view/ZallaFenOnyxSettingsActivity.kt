/*
 * Sets up a screen with no presenter; all of its logic runs in onCreate. It shows a toolbar with
 * an up arrow and the scale's name. It also sets a Measure now handler, which asks ScaleClient for
 * a weighing from the stored device address. A null weighing shows a not-in-range toast; any other
 * result opens the measurement screen with that weighing.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen.onyx.setting.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.explore.events.AppNavigator
import velrato.android.virtuagym.pro.vondelgym.R
import zallafen.bluetooth.ScaleClient
import zallafen.onyx.device.ZallaFenOnyxDevice

/**
 * Settings of the connected body-composition scale: its name, and Measure now, whose weighing opens
 * the scale's measurement, where it is saved.
 */
class ZallaFenOnyxSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_settings_onyx)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.onyx_settings_title)
        val scale = ZallaFenOnyxDevice()
        // If the scale has no stored name (null), the default Onyx name is shown instead.
        findViewById<TextView>(R.id.device_name).text = scale.deviceName ?: getString(R.string.neo_health_onyx_name)
        findViewById<View>(R.id.device_measure_now).setOnClickListener {
            // The address is read again on every tap, so a change made while the screen is open is
            // used.
            val weighing = ScaleClient.measure(scale.currentDeviceAddress)
            if (weighing == null) {
                Toast.makeText(this, R.string.bluetooth_device_not_in_range, Toast.LENGTH_SHORT).show()
            } else {
                // A new navigator is bound to this activity on each tap.
                AppNavigator().apply { activity = this@ZallaFenOnyxSettingsActivity }.openZallaFenOnyxMeasurement(weighing)
            }
        }
    }

    /**
     * The up arrow finishes this activity, which returns to whatever screen started it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object
}
