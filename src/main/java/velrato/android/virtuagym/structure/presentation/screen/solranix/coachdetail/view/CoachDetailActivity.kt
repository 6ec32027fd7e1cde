/*
 * Reads the coach id, profile, reload flag and connected coach ids from the intent, then connects
 * all three cards to one CoachDetailsBus and publishes the ids and the profile on it. The bus is
 * the link between the cards and the screen: the cards' presenters get it, and its
 * connectedCoachIds stream writes back into this activity's field. finish() hands that field back
 * to the caller. The edit menu appears only for the signed-in user's own profile, and the editor's
 * saved profile returns through onActivityResult and is published again.
 */
package velrato.android.virtuagym.structure.presentation.screen.solranix.coachdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.activity.strength.ComponentFactories
import app.coach.profile.CoachProfileActivity
import app.coachdetails.CoachDetailsBus
import com.google.gson.Gson
import k.a.d.d.b.coachprofile.CoachProfile
import java.util.ArrayList
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.view.CoachProfileHeaderCard
import velrato.android.virtuagym.structure.presentation.widget.card.solranix.connecttocoach.view.ConnectDisconnectWithCoachCard
import velrato.android.virtuagym.structure.presentation.widget.card.solranix.products.view.CoachProductsCard

/**
 * Shows a coach: the header (picture, name, job title, bio), connecting with the coach or
 * disconnecting, and the coach's products. The profile comes with the intent; the member ids of the
 * coaches the user is connected with go back to the screen that opened this one. The coach's own
 * profile (the account's "My coach profile") has an edit action that opens the profile editor.
 */
class CoachDetailActivity : AppCompatActivity() {

    /**
     * Defaults to 0 when the intent has no id.
     */
    var coachId: Long = 0L

    /**
     * Null when the intent carries no profile. In that case nothing is published for it and the
     * edit menu stays hidden.
     */
    var coachProfile: CoachProfile? = null

    var reloadCoachProfile: Boolean = false

    /**
     * Never null: it is an empty list when the intent has none. It is replaced by each value from
     * the bus and returned by finish().
     */
    var connectedCoachIds: ArrayList<Long> = ArrayList()

    /**
     * One bus per activity instance, shared by all three cards.
     */
    val bus = CoachDetailsBus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.coach_detail_title)
        coachId = intent.getLongExtra(EXTRA_COACH_ID, 0L)
        coachProfile = intent.getSerializableExtra(EXTRA_COACH_PROFILE) as? CoachProfile
        reloadCoachProfile = intent.getBooleanExtra(EXTRA_RELOAD_COACH_PROFILE, false)
        // The as? cast cannot check the element type, so any serializable ArrayList passes. A
        // missing extra, or one of another type, gives an empty list.
        connectedCoachIds = (intent.getSerializableExtra(EXTRA_CONNECTED_COACH_IDS) as? ArrayList<Long>) ?: ArrayList()

        findViewById<CoachProfileHeaderCard>(R.id.coach_profile_header_card).presenter.bus = bus
        findViewById<ConnectDisconnectWithCoachCard>(R.id.connect_with_coach_card).presenter.bus = bus
        // The products card takes the bus as its tracker, not as its bus field.
        findViewById<CoachProductsCard>(R.id.coach_products_card).presenter.tracker = bus
        findViewById<CoachProfileHeaderCard>(R.id.coach_profile_header_card).loadDataOnResume()
        findViewById<ConnectDisconnectWithCoachCard>(R.id.connect_with_coach_card).loadDataOnResume()
        findViewById<CoachProductsCard>(R.id.coach_products_card).loadDataOnResume()
        // The subscription is made before the first publish. Every value on the bus's
        // connectedCoachIds replaces the field, so finish() returns the latest list.
        bus.connectedCoachIds.subscribe { connectedCoachIds = it }
        bus.publishConnectedCoachIds(connectedCoachIds)
        coachProfile?.let { bus.publishProfile(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Compares the profile's userId with the signed-in user's id, taken from a new activity
        // component and converted to Long. Returning true lets the menu show, even when nothing
        // was inflated.
        if (coachProfile != null && coachProfile?.userId == ComponentFactories.createActivityComponent(this).userProfile().userId.toLong()) {
            menuInflater.inflate(R.menu.menu_coach_detail, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit item is handled here; every other item goes to the superclass.
        if (item.itemId == R.id.menu_edit) {
            ComponentFactories.createActivityComponent(this).appNavigator().openCoachProfile(coachProfile)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The editor saved the coach's own profile: the cards show it as saved. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val json = data?.getStringExtra(CoachProfileActivity.coachProfileExtraKey)
        // All three conditions must hold. A cancelled edit, another request code, or an answer
        // without the extra leaves the current profile unchanged.
        if (requestCode == REQUEST_EDIT_PROFILE && resultCode == Activity.RESULT_OK && json != null) {
            Gson().fromJson(json, CoachProfile::class.java).let {
                coachProfile = it
                bus.publishProfile(it)
            }
        }
    }

    override fun finish() {
        // Always answers RESULT_OK with the current ids, even when nothing changed, so the caller
        // can refresh its connected marks.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_CONNECTED_COACH_IDS, connectedCoachIds))
        super.finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routed through finish() so that closing with Up also returns the ids.
        finish()
        return true
    }

    /**
     * The keys the caller uses for the intent extras. EXTRA_CONNECTED_COACH_IDS is also the key of
     * the result this screen sends back.
     */
    companion object {
        const val EXTRA_COACH_ID = "extra_coach_id"
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
        const val EXTRA_RELOAD_COACH_PROFILE = "extra_reload_coach_profile"
        const val EXTRA_CONNECTED_COACH_IDS = "extra_connected_coach_ids"
        /** The request code AppNavigator.openCoachProfile opens the editor with. */
        const val REQUEST_EDIT_PROFILE = 12
    }
}
