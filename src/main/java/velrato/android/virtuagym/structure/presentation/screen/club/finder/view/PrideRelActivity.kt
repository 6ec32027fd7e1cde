package velrato.android.virtuagym.structure.presentation.screen.club.finder.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.util.ArrayList
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Finds clubs that offer the services whose ids come with the opening intent.
 */
class PrideRelActivity : AppCompatActivity() {

    var serviceIds: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_club_finder)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_finder_title)
        serviceIds = (intent.getSerializableExtra(serviceIdsExtraKey) as? ArrayList<String>) ?: ArrayList()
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
