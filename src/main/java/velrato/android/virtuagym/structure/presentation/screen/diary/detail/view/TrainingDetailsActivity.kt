package velrato.android.virtuagym.structure.presentation.screen.diary.detail.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.units.Timestamp
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows the trainings of one day in the display state the caller chose. Opened for a result
 * (request code 23).
 */
class TrainingDetailsActivity : AppCompatActivity() {

    var day: Timestamp? = null

    var displayState: Serializable? = null

    var diaryWorkoutItem: Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_details)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.training_details_title)
        day = intent.getSerializableExtra(EXTRA_TIMESTAMP) as? Timestamp
        displayState = intent.getSerializableExtra(EXTRA_DISPLAY_STATE)
        diaryWorkoutItem = intent.getSerializableExtra(EXTRA_DIARY_WORKOUT_ITEM)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_TIMESTAMP = "extra_timestamp"
        const val EXTRA_DISPLAY_STATE = "extra_display_state"
        const val EXTRA_DIARY_WORKOUT_ITEM = "extra_diary_workout_item"
    }
}
