// Adds the system bottom inset once as extra bottom padding to a scrolling view, so its last rows clear the navigation bar.
package velrato.android.common.structure.view

import android.view.View
import android.view.WindowInsets

class TopInsetListener(private val view: View) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom + insets.systemWindowInsetBottom)
        // Unregistering after one pass stops later dispatches from adding the inset again.
        view.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
