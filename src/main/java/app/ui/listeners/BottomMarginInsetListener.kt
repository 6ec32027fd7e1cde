/*
 * One-shot inset handler that adds the system-window bottom inset to the dispatching view's
 * existing bottom margin. It then clears the listener on the constructor's view to stop repeat
 * additions.
 */
package app.ui.listeners

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

class BottomMarginInsetListener(val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val root = v.layoutParams as ConstraintLayout.LayoutParams
        val bottomMargin = root.bottomMargin

        root.bottomMargin = insets.systemWindowInsetBottom + bottomMargin
        v.layoutParams = root
        view.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
