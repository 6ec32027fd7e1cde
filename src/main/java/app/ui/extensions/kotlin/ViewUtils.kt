// The view helpers of app.ui.extensions under the object name Kotlin callers write (ViewUtils.fadeIn(...)):
// Kotlin can't name a file's JvmName class, so this object hands each call on to the helper.
package app.ui.extensions.kotlin

import android.content.Context
import android.view.View
import app.ui.extensions.fadeIn as fadeInView
import app.ui.extensions.fadeOutToGone
import app.ui.extensions.setOnClickListenerWithClickGuard as setClickGuardedListener

object ViewUtils {

    /** Shows the view and fades it in over the duration (milliseconds). */
    fun fadeIn(view: View, duration: Long) = view.fadeInView(duration)

    /** Fades the view out over the duration (milliseconds), then hides it. */
    fun fadeOut(view: View, duration: Long) = view.fadeOutToGone(duration)

    fun getNavigationBarHeight(context: Context): Int = app.ui.extensions.getNavigationBarHeight(context)

    fun getViewY(view: View): Float = app.ui.extensions.getViewY(view)

    fun dpToPx(dps: Int, context: Context): Int = app.ui.extensions.dpToPx(dps, context)

    fun clamp(value: Float, min: Float, max: Float): Float = app.ui.extensions.clamp(value, min, max)

    /** Checks that a screen's component was built with its module (the screen's context holder). */
    fun initialize(module: Any?) {
        requireNotNull(module) { "The component has no module" }
    }

    /** Sets the click listener; clicks within the delay (milliseconds) of the last one are ignored. */
    fun setOnClickListenerWithClickGuard(view: View, listener: (v: View) -> Unit, delay: Int) =
        view.setClickGuardedListener(listener, delay)
}
