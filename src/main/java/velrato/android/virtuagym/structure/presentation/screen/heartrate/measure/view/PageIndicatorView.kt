/*
 * Draws one outlined dot per page of the attached pager, evenly spaced and centred, and fills the
 * current page's dot. It redraws when the page changes or a colour is set.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A row of dots, one per page of the pager; the current page's dot is filled. */
class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var pager: ViewPager? = null
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 2f }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * 4 dp in pixels; the dots sit four radii apart, centre to centre.
     */
    private val radius = 4f * resources.displayMetrics.density

    fun setViewPager(viewPager: ViewPager) {
        pager = viewPager
        // Redraws on each page change so that the filled dot follows the pager.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a pager is set, and a pager without an adapter draws no dots.
        val viewPager = pager ?: return
        val count = viewPager.adapter?.count ?: 0
        val spacing = radius * 4
        // Centres the row. At 2x density the radius is 8 px and the spacing 32 px, so three dots
        // in a 200 px view start at (200 - 64) / 2 = 68 and sit at 68, 100 and 132.
        val start = (width - spacing * (count - 1)) / 2f
        for (i in 0 until count) {
            val x = start + i * spacing
            canvas.drawCircle(x, height / 2f, radius, strokePaint)
            if (i == viewPager.currentItem) {
                // The fill is drawn over the outline, so the current dot shows both.
                canvas.drawCircle(x, height / 2f, radius, fillPaint)
            }
        }
    }
}
