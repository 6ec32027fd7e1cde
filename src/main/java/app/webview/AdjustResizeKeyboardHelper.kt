// Makes adjustResize work under a translucent or drawn-behind status bar: when the soft keyboard opens or closes, the content view's height follows the visible part of the window.
package app.webview

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AdjustResizeKeyboardHelper {

    private var contentChild: View? = null
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var usableHeightPrevious = 0

    /** Starts following the keyboard in the activity; call after setContentView. */
    fun setup(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val child = content.getChildAt(0) ?: return
        detach()
        contentChild = child
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { resizeToVisibleArea() }
        listener = layoutListener
        child.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /** As [setup]. */
    fun attach(activity: Activity) = setup(activity)

    /** As [setup]. */
    fun attachTo(activity: Activity) = setup(activity)

    /** Stops following the keyboard. */
    fun detach() {
        val child = contentChild ?: return
        listener?.let { child.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        contentChild = null
        listener = null
    }

    private fun resizeToVisibleArea() {
        val child = contentChild ?: return
        val visible = Rect()
        child.getWindowVisibleDisplayFrame(visible)
        val usableHeightNow = visible.bottom
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) {
            return
        }
        val fullHeight = child.rootView.height
        val hiddenByKeyboard = fullHeight - usableHeightNow
        val params = child.layoutParams
        // More than a quarter of the screen hidden means the keyboard is showing.
        params.height = if (hiddenByKeyboard > fullHeight / 4) usableHeightNow else ViewGroup.LayoutParams.MATCH_PARENT
        child.requestLayout()
        usableHeightPrevious = usableHeightNow
    }
}
