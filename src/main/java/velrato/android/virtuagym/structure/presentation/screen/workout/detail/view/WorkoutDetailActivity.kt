package velrato.android.virtuagym.structure.presentation.screen.workout.detail.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one workout, found by its local plan definition id, for the date in [EXTRA_SELECTED_DATE].
 * Opened for a result (request code 22).
 */
class WorkoutDetailActivity : AppCompatActivity() {

    var planDefinitionLocalId: Long = 0L

    var selectedDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_detail_title)
        planDefinitionLocalId = intent.getLongExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0L)
        selectedDate = intent.getStringExtra(EXTRA_SELECTED_DATE)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"
        const val EXTRA_SELECTED_DATE = "extra_selected_date"
    }
}
