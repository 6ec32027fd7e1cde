// The notes of one activity: the coach's workout note to read and the user's personal note to edit.
package velrato.android.ui.activity.presentation.screen.activity.notes.view

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.actinst.schema.ActInstTable
import app.activity.detail.ActivityInfo
import app.ui.base.BaseActivity
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Opened by ActivityNotesNavigator for a result: on leaving, the activity info comes back under
 * "extra_activity_info" with the personal note as the user left it. With auto-save on, the note is
 * also written to the activity's row at once.
 */
class ActivityNotesActivity : BaseActivity() {

    private val activityInfo: ActivityInfo by lazy { intent.getSerializableExtra(EXTRA_ACTIVITY_INFO) as ActivityInfo }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_notes)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(R.string.notes)

        val activity = activityInfo.activity
        val workoutNote = activity?.coachNote.orEmpty()
        val personalNote = activity?.personalNote.orEmpty()

        findViewById<TextView>(R.id.workout_note).text = workoutNote
        if (workoutNote.isBlank() && intent.getBooleanExtra(EXTRA_WORKOUT_NOTE_HIDE_WHEN_EMPTY, false)) {
            findViewById<View>(R.id.workout_note_container).visibility = View.GONE
        }

        findViewById<EditText>(R.id.personal_note).setText(personalNote)
        if (personalNote.isBlank() && intent.getBooleanExtra(EXTRA_PERSONAL_NOTE_HIDE_WHEN_EMPTY, false)) {
            findViewById<View>(R.id.personal_note_container).visibility = View.GONE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun finish() {
        val note = findViewById<EditText>(R.id.personal_note).text.toString()
        val activity = activityInfo.activity
        if (activity != null && note != activity.personalNote.orEmpty()) {
            activity.personalNote = note
            if (intent.getBooleanExtra(EXTRA_AUTO_SAVE_ENABLED, false)) {
                savePersonalNote(activity.id, note)
            }
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ACTIVITY_INFO, activityInfo))
        super.finish()
    }

    /** Writes the note to the stored activity and marks it for the next sync. */
    private fun savePersonalNote(localId: Long?, note: String) {
        if (localId == null) {
            return
        }
        val values = ContentValues().apply {
            put(ActInstTable.personalNoteColumn, note)
            put(ActInstTable.dirtyColumn, 1)
        }
        Virtuagym.db.writableDatabase.update(ActInstTable.tableName, values, "${ActInstTable.idColumn} = ?", arrayOf(localId.toString()))
    }

    companion object {
        const val EXTRA_ACTIVITY_INFO = "extra_activity_info"
        const val EXTRA_WORKOUT_NOTE_HIDE_WHEN_EMPTY = "extra_workout_note_hide_when_empty"
        const val EXTRA_PERSONAL_NOTE_HIDE_WHEN_EMPTY = "extra_personal_note_hide_when_empty"
        const val EXTRA_AUTO_SAVE_ENABLED = "extra_auto_save_enabled"
    }
}
