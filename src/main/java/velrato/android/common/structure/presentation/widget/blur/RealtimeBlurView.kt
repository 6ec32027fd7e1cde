// The frosted backdrop of the navigation overlays: it veils what lies behind it with a translucent
// white whose strength follows the blur radius (the navigation cards set 10).
package velrato.android.common.structure.presentation.widget.blur

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var blurRadius = 10f

    /** The radius in pixels; a larger radius hides more of the content behind. */
    fun setBlurRadius(radius: Float) {
        if (blurRadius != radius) {
            blurRadius = radius
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val alpha = (120 + blurRadius * 8).coerceAtMost(230f).toInt()
        canvas.drawColor(Color.argb(alpha, 255, 255, 255))
    }
}
