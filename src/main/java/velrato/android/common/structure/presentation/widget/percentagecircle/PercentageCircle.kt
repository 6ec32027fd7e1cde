// A circle filled from below to a percentage (the body water), with a text in its middle and a caption under it.
package velrato.android.common.structure.presentation.widget.percentagecircle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class PercentageCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * A vertical column that fills the whole frame, so the text and the caption below it sit
     * stacked in the circle's middle.
     */
    private val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
    private val text = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.DKGRAY) }

    /** The caption under the text (e.g. "55.0 % water"). */
    @JvmField val s = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.GRAY); visibility = GONE }

    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.parseColor("#4FB3E8") }
    private val fluid = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#A7DAF4") }

    /** The filled share in percent (0 to 100). */
    var percentage = 0
        private set
    /** Whether the fill is drawn. */
    var fluidShown = false
        private set

    init {
        // A ViewGroup skips onDraw by default; without clearing this flag neither the fill nor the
        // outline would be drawn.
        setWillNotDraw(false)
        texts.addView(text)
        texts.addView(s)
        addView(texts, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Sizes the circle to [diameter] pixels. */
    fun setDiameter(diameter: Int) {
        // Before the view has layout params (for example before it is added to a parent), the call
        // does nothing.
        val params = layoutParams ?: return
        params.width = diameter
        params.height = diameter
        // Assigning the params again makes the view lay itself out with the new size.
        layoutParams = params
    }

    fun setCaption(caption: String) {
        s.text = caption
    }

    fun getCaption(): CharSequence = s.text

    fun setText(value: String) {
        text.text = value
    }

    fun getText(): CharSequence = text.text

    /** Fills the circle to [percentage] percent. */
    fun fillTo(percentage: Int) {
        // Values outside 0 to 100 are clamped, e.g. 120 fills to 100 and -5 to 0.
        this.percentage = percentage.coerceIn(0, 100)
        invalidate()
    }

    fun setShowFluid(showFluid: Boolean) {
        this.fluidShown = showFluid
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the shorter side minus the stroke width keeps the outline inside the view, e.g. 200
        // by 160 gives 80 - 4 = 76.
        val radius = minOf(width, height) / 2f - outline.strokeWidth
        if (radius <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        if (fluidShown && percentage > 0) {
            val clip = Path().apply { addCircle(cx, cy, radius, Path.Direction.CW) }
            canvas.save()
            canvas.clipPath(clip)
            // The rectangle's top rises from the circle's bottom by that share of the diameter,
            // e.g. cy 80, radius 76, 25 %: top 156 - 38 = 118; the clip cuts it to a circular
            // segment.
            canvas.drawRect(cx - radius, cy + radius - 2 * radius * percentage / 100f, cx + radius, cy + radius, fluid)
            // Restoring drops the clip so the outline below is not cut.
            canvas.restore()
        }
        // Drawn last, the outline lies over the fill's edge.
        canvas.drawCircle(cx, cy, radius, outline)
    }
}
