package velrato.android.ui.activity.presentation.widget.activity.player

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import activity.audio.AudioPlayer
import app.activity.countdown.CountdownAnimationListener
import app.activity.countdown.CountdownRunnable
import kotlin.jvm.internal.Ref

/**
 * The activity player's countdown before an item starts: shows the seconds left ("3", "2", "1"),
 * then "GO" and plays the audio player's start sound. The listener hears each second and the end.
 */
class ActivityPlayerCountdown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        /** [secondsLeft] seconds are left of the countdown started at [startTime] (epoch millis). */
        fun onCountdownTick(startTime: Long, secondsLeft: Int)

        fun onCountdownFinished()
    }

    @JvmField
    var listener: Listener? = null

    @JvmField
    var countDownTimer: CountDownTimer? = null

    /** When the running countdown started, in epoch milliseconds. */
    var startTime: Long = 0
        private set

    lateinit var audioPlayer: AudioPlayer

    private val countText = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 64f
    }

    init {
        addView(countText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Counts [seconds] down, one step a second, then shows "GO". */
    fun start(seconds: Int) {
        startTime = System.currentTimeMillis()
        val counter = Ref.IntRef().apply { element = seconds }
        val remaining = Ref.LongRef().apply { element = seconds * 1000L }
        post(CountdownRunnable(this, counter, remaining))
    }

    companion object {
        @JvmStatic
        fun setCountText(countdown: ActivityPlayerCountdown, text: String) {
            countdown.countText.text = text
        }

        /** Shows [text] growing and fading in; the next value follows when the animation ends. */
        @JvmStatic
        fun animateCountText(countdown: ActivityPlayerCountdown, text: String) {
            countdown.countText.text = text
            val animation = AnimationSet(true).apply {
                addAnimation(ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
                addAnimation(AlphaAnimation(0f, 1f))
                duration = 1000L
            }
            animation.setAnimationListener(CountdownAnimationListener(countdown, text))
            countdown.countText.startAnimation(animation)
        }
    }
}
