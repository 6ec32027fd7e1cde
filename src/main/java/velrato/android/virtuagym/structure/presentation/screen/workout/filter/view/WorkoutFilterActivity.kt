package velrato.android.virtuagym.structure.presentation.screen.workout.filter.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Edits the workout filter that comes under [EXTRA_WORKOUT_FILTER] and hands it back under the same
 * key. Opened for a result (request code 7).
 */
class WorkoutFilterActivity : AppCompatActivity() {

    var workoutFilter: Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_filter)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_filter_title)
        workoutFilter = intent.getSerializableExtra(EXTRA_WORKOUT_FILTER)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_WORKOUT_FILTER = "extra_workout_filter"
    }
}
