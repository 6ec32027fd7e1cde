package velrato.android.virtuagym.structure.presentation.screen.club.finder.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.common.data.rx.subscribeToEvent
import app.priderel.bus.PrideRelBus
import app.priderel.searchdialog.PrideRelSearchDialog
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.util.ArrayList
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Finds clubs that offer the services whose ids come with the opening intent.
 */
class PrideRelActivity : AppCompatActivity() {

    var serviceIds: ArrayList<String> = ArrayList()

    /** The text of the last search. */
    var query = ""
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_finder)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_finder_title)
        serviceIds = (intent.getSerializableExtra(serviceIdsExtraKey) as? ArrayList<String>) ?: ArrayList()
        // The search dialog's Search: its text and the services checked there become the finder's.
        subscriptions.add(PrideRelBus.sOnSearchClicked.subscribeToEvent(Action1 { result ->
            query = result.searchValue
            serviceIds = result.selectedServiceKeys
        }))
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.search, Menu.NONE, R.string.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            openSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The search dialog: a text and the club's services, those the finder looks for checked. */
    fun openSearch() {
        val dialog = PrideRelSearchDialog()
        dialog.arguments = Bundle().apply { putStringArrayList("selected_service_positions", serviceIds) }
        dialog.show(supportFragmentManager, "club_services_search")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * A screen result that reached the club finder: its request code, result code and data.
     */
    class PrideRelResult(val requestCode: Int, val resultCode: Int, val data: Intent?)

    companion object {
        const val serviceIdsExtraKey = "extra_service_ids"
    }
}
