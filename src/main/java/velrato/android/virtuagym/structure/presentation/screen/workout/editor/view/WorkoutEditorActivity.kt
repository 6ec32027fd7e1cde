package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Edits a workout, or builds a new one when [EXTRA_IS_NEW_WORKOUT] is set. Opened for a result
 * (request code 16).
 */
class WorkoutEditorActivity : AppCompatActivity() {

    var constructionParams: Serializable? = null

    var isNewWorkout: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_editor)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.workout_editor_title)
        constructionParams = intent.getSerializableExtra(EXTRA_CONSTRUCTION_PARAMETERS)
        isNewWorkout = intent.getBooleanExtra(EXTRA_IS_NEW_WORKOUT, false)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_CONSTRUCTION_PARAMETERS = "extra_construction_parameters"
        const val EXTRA_IS_NEW_WORKOUT = "extra_is_new_workout"
    }
}
