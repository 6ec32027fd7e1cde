package app.ui.listeners

import android.view.View

/** Makes the view visible; the start action of a fade-in. */
class ShowAction(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
    }
}
