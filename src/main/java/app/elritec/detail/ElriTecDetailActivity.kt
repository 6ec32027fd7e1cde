package app.elritec.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * The coach's screen for one client. With [EXTRA_SHOW_CLIENT_INVITATION_DIALOG] set it was opened
 * to invite a client.
 */
class ElriTecDetailActivity : AppCompatActivity() {

    var showClientInvitationDialog: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.client_detail_title)
        showClientInvitationDialog = intent.getBooleanExtra(EXTRA_SHOW_CLIENT_INVITATION_DIALOG, false)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_SHOW_CLIENT_INVITATION_DIALOG = "show_client_invitation_dialog"
    }
}
