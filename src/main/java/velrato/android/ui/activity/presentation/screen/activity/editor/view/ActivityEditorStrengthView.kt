// The activity editor's strength sets: one editable row (ActivityEditorStrengthSetView) for each set of the edited activity.
package velrato.android.ui.activity.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.activity.strength.editor.SetRowInitializer
import app.activity.strength.editor.SetViewTrimmer
import app.activity.strength.editor.ActivityEditorStrengthSetView
import app.activity.training.TrainingActivity

class ActivityEditorStrengthView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var data: TrainingActivity

    init {
        orientation = VERTICAL
    }

    /** A row for each set (existing rows are bound again); rows past the last set go. */
    fun updateData(data: TrainingActivity, weightEnabled: Boolean, listener: ActivityEditorStrengthSetView.Listener) {
        this.data = data
        data.sets.indices.forEach { index ->
            val row = getChildAt(index)
            if (row is ActivityEditorStrengthSetView && row.sets === data.sets && row.weightEnabled == weightEnabled) {
                row.bindSet(index)
            } else {
                if (row != null) {
                    removeViewAt(index)
                }
                addView(ActivityEditorStrengthSetView(context, index, data.sets, weightEnabled, listener), index)
            }
        }
        post(SetViewTrimmer(this))
    }

    /** Puts the focus in the value input of this set's row. */
    fun focusSet(index: Int) {
        post(SetRowInitializer(this, index))
    }
}
