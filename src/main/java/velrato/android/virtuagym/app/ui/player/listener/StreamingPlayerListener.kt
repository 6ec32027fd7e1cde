// Keeps the streaming video's screen on while the video plays.
package velrato.android.virtuagym.app.ui.player.listener

import android.app.Activity
import android.view.WindowManager
import com.google.android.exoplayer2.Player

/**
 * Acts on the window of the Activity passed in, not on a view. The flag therefore stays with that
 * window.
 */
class StreamingPlayerListener(private val activity: Activity) : Player.EventListener {

    /**
     * ExoPlayer's isPlaying is false while buffering or paused, so the screen may dim during a
     * stall.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
