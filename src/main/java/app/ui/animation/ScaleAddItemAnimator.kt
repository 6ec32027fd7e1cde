/*
 * Extends DefaultItemAnimator so that each added RecyclerView item also grows from zero to full
 * size around its own center, while the default add animation still runs.
 */
package app.ui.animation

import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ScaleAddItemAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        // A null holder or itemView skips the scale and leaves only the default handling.
        holder?.itemView?.let { itemView ->
            val scaleAnimation = ScaleAnimation(0f,
                    1f,
                    0f,
                    1f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f).apply {
                /**
                 * A new interpolator that will cause the animation to overshoot its target
                 */
                interpolator = OvershootInterpolator(2f)
                // Scaling runs for 300 ms after a 200 ms delay, so the item reaches full size at
                // 500 ms; fillAfter keeps it at scale 1 afterwards.
                duration = 300L
                startOffset = 200L
                fillAfter = true
            }
            itemView.startAnimation(scaleAnimation)
        }
        // Calling super still queues the default add animation and returns its result, so
        // RecyclerView's add bookkeeping is unchanged.
        return super.animateAdd(holder)
    }

    companion object
}
