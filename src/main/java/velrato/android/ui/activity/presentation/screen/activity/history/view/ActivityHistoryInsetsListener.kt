// Keeps the history list's last rows clear of the navigation bar: the list's bottom padding is the window's bottom inset.
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.view.View
import android.view.WindowInsets

object ActivityHistoryInsetsListener : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
        return insets
    }
}
