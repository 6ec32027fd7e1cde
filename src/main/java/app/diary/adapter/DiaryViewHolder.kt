/*
 * Base holder for diary rows with two helpers: a switchable left margin and a one-time slide-in
 * from the right edge. The slide-in starts only while the item reports it is animating in, and
 * ItemAnimationEndListener clears that flag when it ends, so a later bind does not replay it.
 */
package app.diary.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import app.diary.timeline.DiaryDayItem
import velrato.android.virtuagym.pro.vondelgym.R

open class DiaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Sets the left margin to the keyline2 dimension or to 0; the view's layout params must be
     * RecyclerView.LayoutParams or the cast throws.
     */
    fun applyIndent(view: View, indent: Boolean) {
        val indentSize = if (indent) itemView.resources.getDimension(R.dimen.keyline2).toInt() else 0
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.leftMargin = indentSize
        view.layoutParams = params
    }

    fun animateIn(item: DiaryDayItem) {
        if (item.isAnimatingIn()) {
            val displayMetrics = DisplayMetrics()
            val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels.toFloat()

            // Starts one screen width to the right (e.g. 1080 px) and slides to 0, waiting 750 ms
            // and then moving for 200 ms.
            val slideInAnimation = TranslateAnimation(width, 0f, 0f, 0f).apply {
                interpolator = DecelerateInterpolator(3f)
                startOffset = 750
                duration = 200
                setAnimationListener(ItemAnimationEndListener(item))
            }

            itemView.startAnimation(slideInAnimation)
        }
    }
}
