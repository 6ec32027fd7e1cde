package app.widget.button

import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that clicks the view once when it is pressed, then, while it stays pressed,
 * again after [initialInterval] milliseconds and every [normalInterval] milliseconds after that.
 * Lifting the finger or cancelling the touch stops the repetition.
 *
 * @param shouldVibrate gives haptic feedback on each press
 * @param accelerate shortens the repeat interval a little on each repetition
 */
class RepeatingButton @JvmOverloads constructor(
    private val initialInterval: Int,
    private val normalInterval: Int,
    @JvmField val clickListener: View.OnClickListener?,
    private val shouldVibrate: Boolean,
    @JvmField var accelerate: Boolean = false,
) : View.OnTouchListener {

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())

    /** The view being held down, or null when none is. */
    @JvmField
    var pressedView: View? = null

    /** The delay before the next repeated click, in milliseconds. */
    @JvmField
    var repeatInterval: Int = normalInterval

    private val repeatingClick = RepeatingClickRunnable(this)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                handler.removeCallbacks(repeatingClick)
                repeatInterval = normalInterval
                handler.postDelayed(repeatingClick, initialInterval.toLong())
                pressedView = view
                view.isPressed = true
                if (shouldVibrate) {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                }
                clickListener?.onClick(view)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(repeatingClick)
                pressedView?.isPressed = false
                pressedView = null
                return true
            }
        }
        return false
    }
}
