package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Measures the heart rate for the exercise whose local id is [EXTRA_ACTIVITY_LOCAL_ID].
 */
class HeartRateMeasurementActivity : AppCompatActivity() {

    var activityLocalId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_rate_measurement)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.heart_rate_measurement_title)
        activityLocalId = intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1L)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
    }
}
