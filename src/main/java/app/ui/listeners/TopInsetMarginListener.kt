/*
 * Adds the system-window top inset to the dispatching view's top margin once. It then clears the
 * listener on the held view so later inset passes do not stack.
 */
package app.ui.listeners

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

class TopInsetMarginListener(val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val root = v.layoutParams as ConstraintLayout.LayoutParams
        val topMargin = root.topMargin
        root.topMargin = insets.systemWindowInsetTop + topMargin
        v.layoutParams = root
        view.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
