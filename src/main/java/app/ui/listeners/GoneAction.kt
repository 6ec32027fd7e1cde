package app.ui.listeners

import android.view.View

/** Hides the view and frees its space; the end action of a fade-out. */
class GoneAction(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.GONE
    }
}
