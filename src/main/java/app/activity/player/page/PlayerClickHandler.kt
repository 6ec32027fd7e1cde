/*
 * Acts as a view click callback: ignores the clicked view, gets the presenter from the fragment's
 * ActivityPlayerActivity and launches ProOverlayCoroutine in the presenter's coroutine scope.
 */
package app.activity.player.page

import android.view.View
import activity.player.presenter.ProOverlayCoroutine
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity
import kotlinx.coroutines.launch

class PlayerClickHandler(val fragment: ActivityPlayerFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        val activity = fragment.activity as ActivityPlayerActivity
        val presenter = activity.presenter
        presenter.scope.launch { ProOverlayCoroutine(presenter).run() }
    }
}
