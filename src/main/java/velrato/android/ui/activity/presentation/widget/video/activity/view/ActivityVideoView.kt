// The video of an activity: plays the definition's recording, or tells its listeners that the animation is a pro feature.
package velrato.android.ui.activity.presentation.widget.video.activity.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import app.activity.video.presenter.MessageTypeSource
import app.becomepro.BecomeProController

class ActivityVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MessageTypeSource {

    private val videoView = HackedVideoView(context)
    private val listeners = mutableListOf<MessageTypeSource.MessageTypeListener>()

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The activity videos loop, so the movement can be watched as often as needed.
        videoView.setOnPreparedListener { it.isLooping = true }
    }

    override fun addListener(listener: MessageTypeSource.MessageTypeListener) {
        listeners.add(listener)
    }

    /** Replaces the listeners with this one. */
    fun setMessageTypeListener(listener: MessageTypeSource.MessageTypeListener) {
        listeners.clear()
        listeners.add(listener)
    }

    /** Plays the video at the given address; with autoPlay off it only shows the first frame. */
    fun loadVideo(url: String, autoPlay: Boolean) {
        videoView.setVideoURI(Uri.parse(url))
        if (autoPlay) {
            videoView.start()
        } else {
            videoView.seekTo(1)
        }
    }

    /** Told when there is no video the user may watch: the listeners show the become-pro message. */
    fun showLockedMessage(messageType: BecomeProController.MessageTypeValue) {
        listeners.forEach { it.onMessageType(messageType) }
    }

    fun pause() {
        videoView.pause()
    }
}
