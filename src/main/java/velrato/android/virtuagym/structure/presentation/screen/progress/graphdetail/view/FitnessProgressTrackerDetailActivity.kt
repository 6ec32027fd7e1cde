package velrato.android.virtuagym.structure.presentation.screen.progress.graphdetail.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows the graph and the entries of one body metric, named by [EXTRA_METRIC_TYPE]. Opened for a
 * result (request code 21).
 */
class FitnessProgressTrackerDetailActivity : AppCompatActivity() {

    var metricType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fitness_progress_tracker_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.progress_tracker_detail_title)
        metricType = intent.getStringExtra(EXTRA_METRIC_TYPE)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_METRIC_TYPE = "extra_metric_type"
    }
}
