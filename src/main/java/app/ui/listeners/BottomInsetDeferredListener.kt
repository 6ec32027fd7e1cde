/*
 * One-shot listener. On the first inset pass it adds getBottomInset to the held view's bottom
 * margin. It then unregisters from the dispatching view so the margin is not added again.
 */
package app.ui.listeners

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.extensions.getBottomInset

class BottomInsetDeferredListener(val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val root = view.layoutParams as ConstraintLayout.LayoutParams
        val bottomMargin = root.bottomMargin

        root.bottomMargin = insets.getBottomInset() + bottomMargin
        view.layoutParams = root
        v.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
