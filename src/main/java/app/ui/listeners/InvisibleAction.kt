package app.ui.listeners

import android.view.View

/** Hides the view but keeps its space; the end action of a fade-out. */
class InvisibleAction(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.INVISIBLE
    }
}
