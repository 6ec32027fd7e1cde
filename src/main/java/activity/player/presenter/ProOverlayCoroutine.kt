/*
 * Sends pause analytics tagged "pro", stops playback, waits 200 ms, then shows the pro overlay
 * with the activity-animation message translation.
 */
package activity.player.presenter

import app.becomepro.BecomeProController

class ProOverlayCoroutine(private val presenter: ActivityPlayerDataPresenter) {

    @Throws(Exception::class)
    suspend fun run() {
        presenter.playerPresenter
                .sendPauseAnalytics("pro")

        // Playback stops before the delay, so the overlay appears after the player has already
        // halted.
        presenter.playerPresenter
                .stopPlayback()

        // wait a little before showing overlay
        kotlinx.coroutines.delay(200)

        val messageType = BecomeProController.MessageTypeValue.ACTIVITY_ANIMATION.translation

        presenter
                .view
                .showProOverlay(messageType)
    }
}
