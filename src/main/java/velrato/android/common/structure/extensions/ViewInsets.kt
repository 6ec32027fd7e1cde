// View extensions that make room for the system bars (window insets) and switch buttons on and off.
@file:JvmName("ViewInsets")

package velrato.android.common.structure.extensions

import android.view.View
import android.view.ViewGroup
import app.ui.extensions.getBottomInset

/**
 * Adds the height of the system navigation bar to this view's bottom margin (on top of the margin
 * from the layout), so the view stays above the bar in edge-to-edge screens.
 */
fun View.addSystemBottomMargin() {
    val layoutMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    setOnApplyWindowInsetsListener { view, insets ->
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = layoutMargin + insets.systemWindowInsetBottom
            view.layoutParams = it
        }
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * Adds the height of the system status bar to this view's top margin (on top of the margin from
 * the layout).
 */
fun View.addSystemTopMargin() {
    val layoutMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    setOnApplyWindowInsetsListener { view, insets ->
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = layoutMargin + insets.systemWindowInsetTop
            view.layoutParams = it
        }
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * Adds the height of the tappable part of the navigation bar to this (scrolling) view's bottom
 * padding, so its last items can be scrolled above the bar while the content still draws behind it.
 */
fun View.addTappableBottomPadding() {
    val layoutPadding = paddingBottom
    if (this is ViewGroup) {
        clipToPadding = false
    }
    setOnApplyWindowInsetsListener { view, insets ->
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, layoutPadding + insets.getBottomInset())
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * Enables this view (a button) and shows it fully opaque.
 */
fun View.setEnabled() {
    isEnabled = true
    alpha = 1f
}

/**
 * Disables this view (a button) and shows it faded.
 */
fun View.setDisabled() {
    isEnabled = false
    alpha = 0.5f
}

/**
 * Asks for the window insets now when attached, else as soon as the view is attached.
 */
internal fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Adds the height of the tappable part of the navigation bar to this view's bottom margin (on top
 * of the margin from the layout), so a bottom button stays tappable above the bar.
 */
fun View.addTappableBottomMargin() {
    val layoutMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    setOnApplyWindowInsetsListener { view, insets ->
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = layoutMargin + insets.getBottomInset()
            view.layoutParams = it
        }
        insets
    }
    requestApplyInsetsWhenAttached()
}

/**
 * Enables this view (a button) in the given colour (its background tint), fully opaque.
 */
fun View.setEnabled(color: Int) {
    backgroundTintList = android.content.res.ColorStateList.valueOf(color)
    setEnabled()
}
