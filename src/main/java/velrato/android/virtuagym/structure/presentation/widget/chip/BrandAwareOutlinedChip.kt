package velrato.android.virtuagym.structure.presentation.widget.chip

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import app.chip.style.ChipStyleApplier
import app.ui.extensions.withStyledAttributes
import com.google.android.material.chip.Chip
import velrato.android.common.structure.presentation.widget.BrandColor
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * A chip outlined in the brand colour; selected, it is filled with the brand colour and its text
 * turns white. Its style (attribute chip_style) sets the text size.
 */
class BrandAwareOutlinedChip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chip(context, attrs) {

    enum class Style(val textSizeSp: Float) {
        NORMAL(14f),
        SMALL(12f)
    }

    @JvmField
    var style: Style = Style.NORMAL

    init {
        attrs.withStyledAttributes(context, R.styleable.BrandAwareOutlinedChip, ChipStyleApplier(this))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp)
        isCheckable = false
        chipStrokeWidth = resources.displayMetrics.density
        deselect()
    }

    fun setChipText(text: String) {
        this.text = text
    }

    fun setChipText(@androidx.annotation.StringRes textRes: Int) {
        this.text = context.getString(textRes)
    }

    /** Whether the chip is selected (its filter is in use). */
    val isActive: Boolean
        get() = isSelected

    /** Selects the chip (as [select]). */
    fun activate() = select()

    /** Deselects the chip (as [deselect]). */
    fun deactivate() = deselect()

    fun select() {
        val brandColor = if (isInEditMode) Color.DKGRAY else BrandColor.get(context)
        isSelected = true
        chipBackgroundColor = ColorStateList.valueOf(brandColor)
        chipStrokeColor = ColorStateList.valueOf(brandColor)
        setTextColor(Color.WHITE)
    }

    fun deselect() {
        val brandColor = if (isInEditMode) Color.DKGRAY else BrandColor.get(context)
        isSelected = false
        chipBackgroundColor = ColorStateList.valueOf(Color.TRANSPARENT)
        chipStrokeColor = ColorStateList.valueOf(brandColor)
        setTextColor(brandColor)
    }
}
