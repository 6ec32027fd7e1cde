package velrato.android.common.structure.presentation.widget.toggle

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.color.ColorRes
import app.res.color.DimenRes
import app.toggle.ToggleOptionClickListener
import velrato.android.common.structure.presentation.widget.BrandColor

/**
 * An option of a choice list: a rounded box with the option's text, filled with the brand colour
 * while checked. A click runs the action given with the checked state.
 */
class BrandAwareToggleOption @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    @JvmField
    var clickAction: (() -> Unit)? = null

    var isChecked: Boolean = false
        private set

    init {
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(DimenRes.keyline1)
        setPadding(padding, padding, padding, padding)
        setOnClickListener(ToggleOptionClickListener(this))
        applyState()
    }

    /** Checks or unchecks the option (drawn at once either way) and sets what a click does. */
    fun setChecked(checked: Boolean, animate: Boolean, clickAction: () -> Unit) {
        this.clickAction = clickAction
        isChecked = checked
        if (animate) {
            alpha = 0.6f
            animate().alpha(1f).setDuration(150L)
        }
        applyState()
    }

    /** Checks or unchecks the option and sets what a click does (as [setChecked]). */
    fun setState(checked: Boolean, animate: Boolean, clickAction: () -> Unit) = setChecked(checked, animate, clickAction)

    private fun applyState() {
        val brandColor = if (isInEditMode) Color.DKGRAY else BrandColor.get(context)
        background = GradientDrawable().apply {
            cornerRadius = resources.getDimension(DimenRes.items_corner_radius)
            setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), brandColor)
            setColor(if (isChecked) brandColor else Color.TRANSPARENT)
        }
        setTextColor(if (isChecked) Color.WHITE else ContextCompat.getColor(context, ColorRes.fg_text_primary))
    }
}
