package velrato.android.virtuagym.structure.presentation.screen.challenge.overview.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Lists the challenges, with the search field filled from the opening intent when a query is given.
 */
class ChallengeOverviewActivity : AppCompatActivity() {

    var prefilledQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_overview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.challenge_overview_title)
        prefilledQuery = intent.getStringExtra(EXTRA_PREFILLED_QUERY)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
    }
}
