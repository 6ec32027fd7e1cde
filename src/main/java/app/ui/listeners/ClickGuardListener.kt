package app.ui.listeners

import android.view.View

/**
 * Passes a click on to the listener and ignores further clicks on the view until the delay (in
 * milliseconds) has passed, so a double tap does not run the action twice.
 */
class ClickGuardListener(
    private val view: View,
    private val delay: Int,
    private val listener: (v: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, delay.toLong())
        listener(v)
    }
}
