package velrato.android.virtuagym.structure.presentation.screen.workout.browser.searchresult.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * Slides its view (the filter chips above the workout results) up as the list scrolls down and
 * back as it scrolls up, while [isScrollable]; a short list leaves it in place.
 */
class ScrollAwareBehavior<V : View> @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    var isScrollable: Boolean = false

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View,
                                     target: View, axes: Int, type: Int): Boolean =
        isScrollable && axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int,
                                   consumed: IntArray, type: Int) {
        child.translationY = (child.translationY - dy).coerceIn(-child.height.toFloat(), 0f)
    }
}
