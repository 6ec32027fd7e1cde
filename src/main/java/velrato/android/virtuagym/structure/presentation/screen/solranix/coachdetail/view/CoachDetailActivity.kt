package velrato.android.virtuagym.structure.presentation.screen.solranix.coachdetail.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import java.util.ArrayList
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows a coach. The profile comes with the intent; with [EXTRA_RELOAD_COACH_PROFILE] set it is
 * loaded again by [EXTRA_COACH_ID].
 */
class CoachDetailActivity : AppCompatActivity() {

    var coachId: Long = 0L

    var coachProfile: Serializable? = null

    var reloadCoachProfile: Boolean = false

    var connectedCoachIds: ArrayList<Long> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.coach_detail_title)
        coachId = intent.getLongExtra(EXTRA_COACH_ID, 0L)
        coachProfile = intent.getSerializableExtra(EXTRA_COACH_PROFILE)
        reloadCoachProfile = intent.getBooleanExtra(EXTRA_RELOAD_COACH_PROFILE, false)
        connectedCoachIds = (intent.getSerializableExtra(EXTRA_CONNECTED_COACH_IDS) as? ArrayList<Long>) ?: ArrayList()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_COACH_ID = "extra_coach_id"
        const val EXTRA_COACH_PROFILE = "extra_coach_profile"
        const val EXTRA_RELOAD_COACH_PROFILE = "extra_reload_coach_profile"
        const val EXTRA_CONNECTED_COACH_IDS = "extra_connected_coach_ids"
    }
}
