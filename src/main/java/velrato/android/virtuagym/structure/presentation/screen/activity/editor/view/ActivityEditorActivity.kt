package velrato.android.virtuagym.structure.presentation.screen.activity.editor.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Edits the sets and the note of one exercise.
 */
class ActivityEditorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_editor)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_editor_title)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object
}
