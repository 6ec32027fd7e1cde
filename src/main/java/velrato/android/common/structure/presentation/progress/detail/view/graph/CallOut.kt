// The callout of a selected chart value: its value above its title, placed at the point it belongs to.
package velrato.android.common.structure.presentation.progress.detail.view.graph

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

class CallOut @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val primary = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.BLACK); textSize = 16f }
    private val secondary = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.DKGRAY) }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        setPadding(16, 8, 16, 8)
        addView(primary)
        addView(secondary)
    }

    /** The selected value, e.g. "23.5 %". */
    var primaryValue: String?
        get() = primary.text?.toString()
        set(value) { primary.text = value }

    /** What the value is, e.g. the metric's title. */
    var secondaryValue: String?
        get() = secondary.text?.toString()
        set(value) { secondary.text = value }

    /** Places the callout centred above the point (x, y) of its parent. */
    fun placeAbove(x: Float, y: Float) {
        translationX = x - width / 2f
        translationY = y - height
    }
}
