/*
 * Clears a day item's animating-in flag when its animation ends, so later binds skip the slide-in;
 * start and repeat are ignored.
 */
package app.diary.adapter

import android.view.animation.Animation
import app.diary.timeline.DiaryDayItem

class ItemAnimationEndListener(private val item: DiaryDayItem) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        item.setAnimatingIn(false)
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
