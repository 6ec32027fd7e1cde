package velrato.android.common.structure.insets

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Adds the system navigation bar's height to the bottom padding of the given (scrolling) view, on
 * top of its padding from the layout, so its last views are not hidden behind the bar. Each
 * dispatch sets the padding anew, so repeated insets do not add up.
 */
class SystemBottomPaddingListener(val view: View) : OnApplyWindowInsetsListener {

    private val layoutPadding = view.paddingBottom

    init {
        if (view is ViewGroup) {
            view.clipToPadding = false
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, layoutPadding + insets.systemWindowInsetBottom)
        return insets
    }
}
