// The body composition's ring chart: one slice per share (fat, muscle, bone mass, tissue); a tapped slice is told to its listener.
package velrato.android.virtuagym.structure.presentation.screen.progress.bodycomposition.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.bodycomposition.view.chart.BodyCompositionChartListener
import app.bodycomposition.view.model.SyveVioPieChartItem
import com.github.mikephil.charting.highlight.Highlight
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

/**
 * Draws its items as arcs of a ring, clockwise from the top, each sweeping its value's share of
 * 360°; the ring is a sixth of the diameter thick. Lifting a finger on the ring selects the slice
 * at that angle through highlightValue. That redraws the chart with the slice thicker and tells
 * the listener a Highlight plus the pixel position of the slice's middle.
 */
class BodyCompositionChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var listener: BodyCompositionChartListener? = null

    /** The slices shown, in drawing order (clockwise from the top). */
    var items: List<SyveVioPieChartItem> = emptyList()
        private set

    /** The index of the selected slice, or null. */
    var selectedIndex: Int? = null
        private set

    /** The ring's outer diameter in pixels. */
    val diameter: Float
        get() = minOf(width, height).toFloat()

    private val ringWidth: Float
        get() = diameter / 6f

    /** Shows [items] as the chart's slices; [clearSelection] drops the selected slice. */
    fun showItems(items: List<SyveVioPieChartItem>, clearSelection: Boolean) {
        this.items = ArrayList(items)
        if (clearSelection) selectedIndex = null
        invalidate()
    }

    fun setListener(listener: BodyCompositionChartListener) {
        this.listener = listener
    }

    /** Selects the slice at [index] (null for none) and tells the listener, with the slice's middle on the ring. */
    fun highlightValue(index: Int?) {
        selectedIndex = index
        invalidate()
        // An index past the items, for example after fewer items were shown, is treated like null.
        if (index == null || index !in items.indices) {
            selectedIndex = null
            listener?.onNothingSelected()
            return
        }
        // This is the slice's middle. For values 1 and 3, the sweeps are 90° and 270°, so index 1
        // starts at 0° and its middle lies at 135°.
        val angle = Math.toRadians((startAngle(index) + sweep(index) / 2).toDouble())
        val radius = (diameter - ringWidth) / 2f
        val position = floatArrayOf(width / 2f + (radius * cos(angle)).toFloat(), height / 2f + (radius * sin(angle)).toFloat())
        listener?.onValueSelected(Highlight(index.toFloat(), items[index].value, 0), position)
    }

    /**
     * A sum of zero or less becomes 1, so sweep never divides by zero.
     */
    private fun total(): Float = items.sumOf { it.value.toDouble() }.toFloat().takeIf { it > 0f } ?: 1f

    private fun sweep(index: Int): Float = 360f * items[index].value / total()

    private fun startAngle(index: Int): Float = -90f + (0 until index).sumOf { sweep(it).toDouble() }.toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Claiming the down event is what makes the matching up event arrive here.
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(event)
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        val distance = hypot(dx, dy)
        if (distance > diameter / 2f || distance < diameter / 2f - ringWidth) {
            highlightValue(null)
            return true
        }
        // atan2 measures from the right, clockwise on screen; adding 90° measures from the top,
        // like startAngle. A tap straight above the centre gives -90 + 90 = 0°.
        var angle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() + 90f
        if (angle < 0) angle += 360f
        var start = 0f
        for (index in items.indices) {
            val end = start + sweep(index)
            if (angle in start..end) {
                highlightValue(index)
                return true
            }
            start = end
        }
        highlightValue(null)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty() || diameter <= 0f) return
        // Moves the oval half a ring width inward, so the stroke, which is centred on the oval,
        // stays inside the diameter square.
        val inset = ringWidth / 2f
        val left = (width - diameter) / 2f + inset
        val top = (height - diameter) / 2f + inset
        val bounds = RectF(left, top, left + diameter - 2 * inset, top + diameter - 2 * inset)
        for (index in items.indices) {
            paint.color = items[index].color
            paint.strokeWidth = if (index == selectedIndex) ringWidth * 1.2f else ringWidth
            canvas.drawArc(bounds, startAngle(index), sweep(index), false, paint)
        }
    }
}
