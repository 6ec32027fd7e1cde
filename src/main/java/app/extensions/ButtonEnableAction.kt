package app.extensions

import android.content.res.ColorStateList
import android.view.View

/** Enables a button and tints it with the given (brand) colour. */
class ButtonEnableAction(private val button: View, private val color: Int) : Runnable {
    override fun run() {
        button.isEnabled = true
        button.alpha = 1f
        button.backgroundTintList = ColorStateList.valueOf(color)
    }
}

/** Disables a button and greys it out. */
class ButtonDisableAction(private val button: View) : Runnable {
    override fun run() {
        button.isEnabled = false
        button.alpha = 0.4f
    }
}
