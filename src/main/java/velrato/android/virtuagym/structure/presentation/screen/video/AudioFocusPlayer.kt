// The video player that holds the audio focus while it plays: it asks for the focus before playing,
// pauses when another app takes it, and gives it back when paused or released.
package velrato.android.virtuagym.structure.presentation.screen.video

import android.media.AudioManager
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Every ExoPlayer call goes to [player], except setPlayWhenReady, pause and release, which add
 * audio focus handling. The focus listener calls player directly, so its own changes skip that
 * handling.
 */
class AudioFocusPlayer(
    audioAttributes: AudioAttributesCompat,
    private val audioManager: AudioManager,
    private val player: SimpleExoPlayer
) : ExoPlayer by player {

    /**
     * This is set only by a transient focus loss, and it holds whether playback was wanted at that
     * moment. A later gain resumes only when it is true, and pause clears it.
     */
    private var resumeOnFocusGain = false

    private val focusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
        .setAudioAttributes(audioAttributes)
        .setOnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> if (resumeOnFocusGain) {
                    resumeOnFocusGain = false
                    player.setPlayWhenReady(true)
                }
                // A loss where ducking is allowed is handled like any transient loss: playback
                // stops instead of getting quieter.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    resumeOnFocusGain = player.playWhenReady
                    player.setPlayWhenReady(false)
                }
                // A permanent loss goes through pause, which also gives the focus back and drops
                // any pending resume.
                AudioManager.AUDIOFOCUS_LOSS -> pause()
            }
        }
        .build()

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (!playWhenReady) {
            pause()
        } else if (AudioManagerCompat.requestAudioFocus(audioManager, focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            player.setPlayWhenReady(true)
        }
    }

    override fun pause() {
        resumeOnFocusGain = false
        player.setPlayWhenReady(false)
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
    }

    override fun release() {
        pause()
        player.release()
    }
}
