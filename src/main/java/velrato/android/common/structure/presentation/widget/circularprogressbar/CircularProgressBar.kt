// A ring that fills clockwise from the top with the progress (0 to maxProgress), optionally with the
// percentage written in its middle; its styled attributes are read by CircularProgressBarStyler.
package velrato.android.common.structure.presentation.widget.circularprogressbar

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import velrato.android.virtuagym.pro.vondelgym.R
import app.ui.progress.CircularProgressBarStyler

class CircularProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    @JvmField var strokeWidth = 20f
    /** The stroke as a share of the ring's size; 0 keeps strokeWidth. */
    @JvmField var strokeWidthPercentage = 0f
    @JvmField var showText = false
    @JvmField var showRoundedCorners = false
    @JvmField var progressColor = -1
    @JvmField var textColor = -1
    @JvmField var progressAngle = 0f
    @JvmField val maxAngle = 360f
    @JvmField val maxProgress = 100f
    private var animationDuration = 400L

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()
    private var progressAnimator: ValueAnimator? = null

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar)
            CircularProgressBarStyler(this).invoke(typedArray)
            typedArray.recycle()
        }
    }

    fun setAnimationDuration(duration: Int) {
        animationDuration = duration.toLong()
    }

    /** The shown progress, in percent of maxProgress. */
    fun getProgress(): Float = progressAngle / maxAngle * maxProgress

    /** Moves the ring to the progress, animated over the duration (the bar's own when null). */
    fun setProgress(progress: Float, duration: Long? = null) {
        val target = maxAngle / maxProgress * progress.coerceIn(0f, maxProgress)
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(progressAngle, target).apply {
            this.duration = duration ?: animationDuration
            addUpdateListener {
                progressAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun setColor(color: Int) {
        progressColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        val stroke = if (strokeWidthPercentage > 0f) size * strokeWidthPercentage / 100f else strokeWidth
        oval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2)
        paint.strokeWidth = stroke
        paint.color = progressColor
        paint.strokeCap = if (showRoundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT
        canvas.drawArc(oval, -90f, progressAngle, false, paint)
        if (showText) {
            textPaint.color = textColor
            textPaint.textSize = size / 4
            canvas.drawText("${getProgress().toInt()}%", size / 2, size / 2 - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
    }
}
