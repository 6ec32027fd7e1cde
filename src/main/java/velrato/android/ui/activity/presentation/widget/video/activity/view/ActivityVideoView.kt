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

    /** The activity whose video the view plays next. */
    var activityInfo: app.activity.detail.ActivityInfo? = null
        private set

    /** Whether taps reach the video (the player page handles them). */
    var interactive = false
        private set

    /** The playing state: shown or hidden, active or not; the video plays only while shown and active. */
    val presenter = Controls()

    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
        isClickable = interactive
    }

    /** Remembers the activity the view plays. */
    fun prepareActivityInfo(activityInfo: app.activity.detail.ActivityInfo) {
        this.activityInfo = activityInfo
    }

    /** Stops the video and forgets its position. */
    fun reset() {
        videoView.stopPlayback()
    }

    inner class Controls {
        var hidden = false
            private set
        var active = true
            private set

        fun setHidden(hidden: Boolean) {
            this.hidden = hidden
            if (hidden) videoView.pause()
        }

        fun setActive(active: Boolean) {
            this.active = active
            if (!active) videoView.pause()
        }

        /** Plays the video from its start, while shown. */
        fun restart() {
            active = true
            videoView.seekTo(0)
            if (!hidden) videoView.start()
        }

        /** Back to the activity's own video (the generic one, not a set's); with reload it is loaded anew. */
        fun generic(reload: Boolean) {
            val info = activityInfo ?: return
            if (reload) {
                app.activity.strength.ComponentFactories.bindActivityVideo(this@ActivityVideoView, info, false)
            }
        }
    }
}
