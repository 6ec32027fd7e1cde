package app.elritec.contact

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.client.basicinfo.AddClientBasicInfoFragment
import app.contact.ContextHolder
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows and edits the contact details of a client; [EXTRA_CONTACT_DETAILS] is absent for a new one.
 * A new client is entered on the basic info step (names, e-mail, gender, language, birthday, phone
 * number), filled in from a picked contact's details; the save button adds the client.
 */
class ContactDetailsActivity : AppCompatActivity() {

    var contactDetails: Serializable? = null

    lateinit var basicInfo: AddClientBasicInfoFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.contact_details_title)
        contactDetails = intent.getSerializableExtra(EXTRA_CONTACT_DETAILS)

        basicInfo = supportFragmentManager.findFragmentById(R.id.client_basic_info_container) as? AddClientBasicInfoFragment
            ?: AddClientBasicInfoFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.client_basic_info_container, it).commitNow()
                fillInDetails = true
            }
        findViewById<android.view.View>(R.id.save_client).setOnClickListener { basicInfo.presenter.save() }
    }

    /** A picked contact's details fill in the new step once its view exists (it is made as the screen starts). */
    private var fillInDetails = false

    override fun onStart() {
        super.onStart()
        if (fillInDetails) {
            fillInDetails = false
            (contactDetails as? ContextHolder.ContactDetails)?.let { details ->
                details.email?.let(basicInfo::setEmail)
                (details.phoneMobile ?: details.phoneLandline)?.let(basicInfo::setPhoneNumber)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_CONTACT_DETAILS = "extra_contact_details"
    }
}
