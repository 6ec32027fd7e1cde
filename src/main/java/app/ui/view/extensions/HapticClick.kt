// A click with haptic feedback that can repeat while the view is held down.
package app.ui.view.extensions

import android.view.HapticFeedbackConstants
import android.view.View
import app.widget.button.RepeatingButton

/**
 * Runs [block] on a click, with haptic feedback. With [repeatOnLongPress] the block runs at once
 * when the view is pressed and again every [interval] milliseconds while it stays pressed.
 */
fun View.setHapticClick(block: () -> Unit, interval: Int, repeatOnLongPress: Boolean) {
    isHapticFeedbackEnabled = true
    if (repeatOnLongPress) {
        setOnTouchListener(RepeatingButton(interval, interval, View.OnClickListener { block() }, true))
        setOnClickListener { block() }
    } else {
        setOnClickListener {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            block()
        }
    }
}
