// View extension that pads a view by the system bars around it.
@file:JvmName("SystemPadding")

package velrato.android.common.structure.domain.util.ui.view

import android.view.View

/**
 * Adds the system bars' insets (status bar, navigation bar, display cut-outs) to this view's
 * padding on every side, on top of the padding from the layout.
 */
fun View.addSystemPadding() {
    val left = paddingLeft
    val top = paddingTop
    val right = paddingRight
    val bottom = paddingBottom
    setOnApplyWindowInsetsListener { view, insets ->
        view.setPadding(
            left + insets.systemWindowInsetLeft,
            top + insets.systemWindowInsetTop,
            right + insets.systemWindowInsetRight,
            bottom + insets.systemWindowInsetBottom
        )
        insets
    }
    if (isAttachedToWindow) requestApplyInsets()
}
