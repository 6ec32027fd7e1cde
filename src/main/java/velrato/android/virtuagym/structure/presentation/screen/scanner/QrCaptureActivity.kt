package velrato.android.virtuagym.structure.presentation.screen.scanner

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.units.Timestamp
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Scans a QR code for the day in [EXTRA_TIMESTAMP]. It is opened for a result (request code 5): the
 * result code says what kind of content was read and [EXTRA_QR_CONTENT] holds it, with the
 * timestamp passed back under [EXTRA_TIMESTAMP].
 */
class QrCaptureActivity : AppCompatActivity() {

    var timestamp: Timestamp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_capture)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.qr_capture_title)
        timestamp = intent.getSerializableExtra(EXTRA_TIMESTAMP) as? Timestamp
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_TIMESTAMP = "extra_timestamp"
        const val EXTRA_QR_CONTENT = "extra_qr_content"
    }
}
