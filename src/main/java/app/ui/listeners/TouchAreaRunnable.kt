package app.ui.listeners

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Runs after the parent's layout: grows the view's hit rectangle by the view's own size on every
 * side and hands it to the parent as its touch delegate.
 */
class TouchAreaRunnable(private val view: View, private val parentView: View) : Runnable {
    override fun run() {
        val rect = Rect()
        view.getHitRect(rect)
        rect.top -= view.height
        rect.left -= view.width
        rect.bottom += view.height
        rect.right += view.width
        parentView.touchDelegate = TouchDelegate(rect, view)
    }
}
