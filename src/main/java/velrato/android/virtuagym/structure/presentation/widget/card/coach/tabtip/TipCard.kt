// A card on a coach tab explaining the tab, with a button that dismisses it and an optional step count.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.virtuagym.pro.vondelgym.R

class TipCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told when the user dismisses the tip. */
    interface Listener {
        fun onDismiss()
    }

    /** Told when the user acts on the tip (the same button, under the name other tabs use). */
    interface OnTipActionListener {
        fun onAction()
    }

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.widget_tip_card, this)
    }

    fun setTip(title: String, explanation: String, listener: Listener) {
        show(title, explanation) { listener.onDismiss() }
    }

    fun setContent(title: String, explanation: String, listener: OnTipActionListener) {
        show(title, explanation) { listener.onAction() }
    }

    /** Shows "step of steps", for tips that are one of a series. */
    fun setProgress(step: Int, steps: Int) {
        findViewById<TextView>(R.id.tip_progress).apply {
            text = context.getString(R.string.tip_progress, step, steps)
            visibility = View.VISIBLE
        }
    }

    private fun show(title: String, explanation: String, onDismiss: () -> Unit) {
        findViewById<TextView>(R.id.tip_title).text = title
        findViewById<TextView>(R.id.tip_explanation).text = explanation
        findViewById<Button>(R.id.tip_dismiss).setOnClickListener {
            visibility = View.GONE
            onDismiss()
        }
        visibility = View.VISIBLE
    }
}
