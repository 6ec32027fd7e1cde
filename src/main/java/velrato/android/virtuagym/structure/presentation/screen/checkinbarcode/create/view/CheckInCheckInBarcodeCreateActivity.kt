package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.create.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Creates a check-in barcode. It is opened for a result (request code 4).
 */
class CheckInCheckInBarcodeCreateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_in_barcode_create)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.check_in_barcode_create_title)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_BARCODE_ID = "extra_barcode_id"
        const val EXTRA_BARCODE_TYPE = "extra_barcode_type"
        const val EXTRA_BARCODE_NAME = "extra_barcode_name"
    }
}
