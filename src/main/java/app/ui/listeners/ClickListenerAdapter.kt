package app.ui.listeners

import android.view.View

/** Hands a click to the lambda. */
class ClickListenerAdapter(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
