package app.elritec.contact

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows and edits the contact details of a client; [EXTRA_CONTACT_DETAILS] is absent for a new one.
 */
class ContactDetailsActivity : AppCompatActivity() {

    var contactDetails: Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.contact_details_title)
        contactDetails = intent.getSerializableExtra(EXTRA_CONTACT_DETAILS)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_CONTACT_DETAILS = "extra_contact_details"
    }
}
