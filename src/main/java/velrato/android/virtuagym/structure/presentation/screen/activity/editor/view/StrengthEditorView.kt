// The activity editor's strength part: the set type slider (repetitions or seconds) above the sets, and the add button.
package velrato.android.virtuagym.structure.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.activity.editor.listener.StrengthAddClickHandler
import app.activity.editor.listener.StrengthSliderListener
import app.activity.set.SetType
import velrato.android.common.ui.widget.SliderView
import velrato.android.virtuagym.pro.vondelgym.R

class StrengthEditorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var listener: Listener

    interface Listener {
        fun onAddClicked()
        fun onStrengthDragStarted()
        fun onStrengthDragEnded()
        /** The tapped option: its index is the set type's (0 repetitions, 1 seconds). */
        fun onStrengthTapped(option: Int)
    }

    /** The slider shows the sets' type; its drags and taps and the add button go to the listener. */
    fun setListener(listener: Listener, setType: SetType) {
        this.listener = listener
        val slider = findViewById<SliderView>(R.id.options_slider_view)
        slider.setOptions(listOf(R.string.activity_editor_set_type_reps, R.string.activity_editor_set_type_seconds), setType.ordinal)
        slider.setListener(StrengthSliderListener(this))
        val add = StrengthAddClickHandler(this)
        findViewById<View>(R.id.add_set_button).setOnClickListener { add.invoke(it) }
    }

    companion object {
        @JvmStatic
        fun getListener(view: StrengthEditorView): Listener = view.listener
    }
}
