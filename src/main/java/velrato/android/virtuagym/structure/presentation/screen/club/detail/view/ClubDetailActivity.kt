package velrato.android.virtuagym.structure.presentation.screen.club.detail.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows a club. Despite its name, [EXTRA_CLUB_ID] carries the whole club detail item; a null item
 * means a new club is being added.
 */
class ClubDetailActivity : AppCompatActivity() {

    var detailItem: Serializable? = null

    var isFromClubSwitcher: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_detail_title)
        detailItem = intent.getSerializableExtra(EXTRA_CLUB_ID)
        isFromClubSwitcher = intent.getBooleanExtra(EXTRA_IS_FROM_CLUB_SWITCHER, false)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_CLUB_ID = "extra_club_id"
        const val EXTRA_IS_FROM_CLUB_SWITCHER = "extra_is_from_club_switcher"
    }
}
