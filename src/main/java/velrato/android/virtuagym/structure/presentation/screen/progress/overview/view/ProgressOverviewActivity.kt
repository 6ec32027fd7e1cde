package velrato.android.virtuagym.structure.presentation.screen.progress.overview.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Overview of the tracked progress; [EXTRA_SHOW_BODY_COMPOSITION_ON_START] opens it on the body
 * composition.
 */
class ProgressOverviewActivity : AppCompatActivity() {

    var showBodyCompositionOnStart: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_overview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.progress_overview_title)
        showBodyCompositionOnStart = intent.getBooleanExtra(EXTRA_SHOW_BODY_COMPOSITION_ON_START, false)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_SHOW_BODY_COMPOSITION_ON_START = "extra_show_body_composition_on_start"
    }
}
