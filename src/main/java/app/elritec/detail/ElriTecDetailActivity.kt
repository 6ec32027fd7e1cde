package app.elritec.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.coach.notes.ui.ElriTecNotesFragment
import client.info.view.ClientInfoFragment
import com.google.android.material.tabs.TabLayout
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateElriTecCard

/**
 * The coach's screen for one client (the client selected in the client list), its pages under
 * tabs: the coach's notes on the client. Above them, while the client's account is not activated,
 * the activation card (send the invitation or activate the account). With [EXTRA_SHOW_CLIENT_INVITATION_DIALOG] set it was
 * opened to invite a client.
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

        val pager = findViewById<ViewPager>(R.id.client_pager)
        pager.adapter = PagesAdapter()
        findViewById<TabLayout>(R.id.client_tabs).setupWithViewPager(pager)
    }

    override fun onResume() {
        super.onResume()
        findViewById<ActivateElriTecCard>(R.id.activate_client_card).refreshVisibility()
    }

    override fun onPause() {
        findViewById<ActivateElriTecCard>(R.id.activate_client_card).onViewPaused()
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private inner class PagesAdapter : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = PAGES.size

        override fun getItem(position: Int): Fragment = PAGES[position].second()

        override fun getPageTitle(position: Int): CharSequence = getString(PAGES[position].first)
    }

    companion object {
        const val EXTRA_SHOW_CLIENT_INVITATION_DIALOG = "show_client_invitation_dialog"

        /** The pages: their titles and fragments. */
        private val PAGES: List<Pair<Int, () -> Fragment>> = listOf(
            R.string.notes to { ElriTecNotesFragment() },
            R.string.client_info to { ClientInfoFragment() },
        )
    }
}
