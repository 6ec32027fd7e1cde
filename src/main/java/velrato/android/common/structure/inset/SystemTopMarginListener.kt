package velrato.android.common.structure.inset

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Adds the status bar's height to the top margin of the given view, on top of its margin from the
 * layout, so the view (e.g. a close icon) is not drawn under the status bar.
 */
class SystemTopMarginListener(val view: View) : OnApplyWindowInsetsListener {

    private val layoutMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = layoutMargin + insets.systemWindowInsetTop
            view.layoutParams = it
        }
        return insets
    }
}
