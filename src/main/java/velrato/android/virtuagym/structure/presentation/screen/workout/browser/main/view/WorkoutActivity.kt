package velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Browses the workouts to plan from the date in [EXTRA_SELECTED_DATE]. Opened for a result
 * (request code 22).
 */
class WorkoutActivity : AppCompatActivity() {

    var selectedDate: String? = null

    var prefilledQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_browser)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_browser_title)
        selectedDate = intent.getStringExtra(EXTRA_SELECTED_DATE)
        prefilledQuery = intent.getStringExtra(EXTRA_PREFILLED_QUERY)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
        const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
    }
}
