// The navigation button's animation listeners: the colour animator's updates tint the button, and
// the end of the hide animation takes the shown items away and hides the overlay.
package velrato.android.virtuagym.structure.presentation.widget.navigationfab

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import app.ui.navigation.NavigationCardsView
import velrato.android.virtuagym.pro.vondelgym.R

/** Tints the button with each colour the animator passes through. */
class ColorUpdateListener(private val fab: BrandAwareNavigationFab) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        fab.backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
    }
}

/** Once the items have faded out, removes them from the list (the next show adds them anew). */
class NavigationHideAnimationListener(private val holder: NavigationCardsView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val list = holder.findViewById<LinearLayout>(R.id.navigation_list)
        list.removeAllViews()
        list.visibility = View.VISIBLE
    }
}
