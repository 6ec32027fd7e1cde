/*
 * Lets the user write or change a note for an activity and hands it back to the caller. The
 * launching intent's "extra_activity_note" extra fills the text field, and its emptiness picks the
 * toolbar title. When the screen closes, finish writes the field's text into that same intent
 * under the same key and returns it as the result.
 */
package velrato.android.ui.activity.presentation.screen.activity.editnote.view

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import app.res.color.LayoutRes
import app.ui.ids.ResourceColor
import app.ui.ids.ResourceString
import app.res.ids.ViewIds
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar

class ActivityPlayerEditNoteActivity : BaseActivity() {

    /**
     * Any close routed through finish returns the current text with RESULT_OK, and the caller also
     * gets every other extra the launching intent carried.
     */
    override fun finish() {
        intent.putExtra("extra_activity_note", findViewById<EditText>(ViewIds.activity_note).text.toString())
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_player_edit_note_view)

        setSupportActionBar(findViewById<BrandAwareToolbar>(ViewIds.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(ViewIds.toolbar))

        val note = intent.getStringExtra("extra_activity_note")
        // A null extra and an empty string both count as no note and give the "add" title. Any
        // other text gives the "edit" title.
        if(note.isNullOrEmpty()) {
            supportActionBar?.title = resources.getString(ResourceString.add_note)
        } else {
            supportActionBar?.title = resources.getString(ResourceString.edit_note)
        }
        setNonGestureBarColor(ResourceColor.navigation_transparency_light, findViewById<RelativeLayout>(ViewIds.root_view))
        findViewById<EditText>(ViewIds.activity_note).setText(intent.getStringExtra("extra_activity_note"))
        // The selection is set to the text length, so the cursor sits after the last character: a
        // 12-character note gets the cursor at index 12.
        findViewById<EditText>(ViewIds.activity_note).setSelection(findViewById<EditText>(ViewIds.activity_note).text.length)
    }

    companion object

}
