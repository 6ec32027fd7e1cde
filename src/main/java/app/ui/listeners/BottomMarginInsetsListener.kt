/*
 * Adds getBottomInset of the incoming insets on top of the dispatching view's current bottom
 * margin. It then clears the listener on the held view so the shift happens only once.
 */
package app.ui.listeners

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.getBottomInset

class BottomMarginInsetsListener(val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val root = v.layoutParams as ConstraintLayout.LayoutParams
        val bottomMargin = root.bottomMargin
        root.bottomMargin = insets.getBottomInset() + bottomMargin
        v.layoutParams = root
        view.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
