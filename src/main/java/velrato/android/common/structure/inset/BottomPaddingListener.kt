package velrato.android.common.structure.inset

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.ViewGroup
import android.view.WindowInsets
import app.ui.extensions.getBottomInset

/**
 * Adds the navigation bar's (tappable) height to the bottom padding of the given scrolling view,
 * on top of its padding from the layout, so its last items can be scrolled above the bar.
 */
class BottomPaddingListener(val view: View) : OnApplyWindowInsetsListener {

    private val layoutPadding = view.paddingBottom

    init {
        if (view is ViewGroup) {
            view.clipToPadding = false
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, layoutPadding + insets.getBottomInset())
        return insets
    }
}
