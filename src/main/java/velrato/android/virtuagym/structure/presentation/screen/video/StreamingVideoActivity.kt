/*
 * Plays a streamed video full screen, with the player held by a bound VideoPlayerService so
 * playback can go on in picture-in-picture and be driven from a media notification. onCreate reads
 * the URL and title extras, builds the notification manager with a description adapter and the
 * brand color, and creates the media session. onStart binds the service once, and the connection
 * callback then hands the service's ExoPlayer to the PlayerView, the session connector, the
 * notification and the screen-on listener. onStopCalled, set in onStop and cleared in onResume,
 * lets onPictureInPictureModeChanged pause playback when picture-in-picture ends after the screen
 * was stopped.
 */
package velrato.android.virtuagym.structure.presentation.screen.video

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.util.Rational
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ui.PlayerView

import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.app.ui.player.listener.StreamingPlayerListener
import app.ui.base.BaseActivity
import velrato.android.common.structure.domain.branding.PrimaryColor
import velrato.android.common.structure.domain.notification.NotificationChannels

import velrato.android.virtuagym.pro.vondelgym.R

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import dagger.internal.Preconditions

class StreamingVideoActivity : BaseActivity() {
    /**
     * Supplies the notification's content: the video title as its title, no large icon and no
     * content text, and a tap action that reopens this screen for the same URL and title.
     */
    private class DescriptionAdapter(
        private val url: String,
        private val title: String,
        private val context: Context
    ) : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? = null
        /**
         * Uses the interface's default sub text.
         */
        override fun getCurrentSubText(player: Player) = super.getCurrentSubText(player)
        override fun getCurrentContentTitle(player: Player) = title
        /**
         * With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent is reused and its
         * extras are replaced by the current URL and title.
         */
        override fun createCurrentContentIntent(player: Player) = PendingIntent.getActivity(
            context,
            0,
            createIntent(context, url, title),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        override fun getCurrentContentText(player: Player): CharSequence? = null
    }
    /**
     * Set when the service connects and cleared on disconnect; onStart binds only while it is
     * null, and the later calls on it use safe calls, so they do nothing before a connection.
     */
    private var playerService: VideoPlayerService? = null
    /**
     * Assigned in onCreate, which runs before the connection callback or onBackPressed can use it.
     */
    private lateinit var playerNotificationManager: PlayerNotificationManager
    /**
     * Filled from the application component in onCreate; its color tints the notification.
     */
    lateinit var primaryColor: PrimaryColor
    /**
     * Fixed id given to PlayerNotificationManager, so this screen's notification is always posted
     * under the same id.
     */
    private val notificationId = 373788
    /**
     * True between onStop and the next onResume.
     */
    private var onStopCalled = false
    /** Keeps the screen on while the service's player plays; taken off that player when the screen is destroyed. */
    private val playerListener = StreamingPlayerListener(this)
    /**
     * The session is created in onCreate (through the lazy) and its connector lazily on first use, once
     * the activity context can supply a package name.
     */
    private val mediaSession: MediaSessionCompat by lazy { createMediaSession(this) }
    /**
     * First used in onServiceConnected; reading it also forces mediaSession, which it wraps.
     */
    private val mediaSessionConnector: MediaSessionConnector by lazy { createMediaSessionConnector(this) }

    private fun createMediaSession(activity: StreamingVideoActivity) =
        MediaSessionCompat(activity, activity.packageName)

    private fun createMediaSessionConnector(activity: StreamingVideoActivity) =
        MediaSessionConnector(activity.mediaSession)

    companion object {
        // onCreate and onStart read both extras back with !!, so a caller that leaves one out gets
        // a NullPointerException there.
        fun createIntent(context: Context, videoUrl: String, videoTitle: String): Intent {
            val streamingVideoIntent = Intent(context, StreamingVideoActivity::class.java)
            streamingVideoIntent.putExtra("extra_video_url", videoUrl)
            streamingVideoIntent.putExtra("extra_video_title", videoTitle)
            return streamingVideoIntent
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The binder must be a VideoServiceBinder; any other binder makes this cast throw
            // ClassCastException.
            val videoPlayerService = binder as VideoPlayerService.VideoServiceBinder
            playerService = videoPlayerService.getService()
            findViewById<PlayerView>(R.id.exoplayer).apply {
                player = videoPlayerService.exoPlayer
            }
            // Lets commands sent to the session, such as media buttons, reach the service's
            // player.
            mediaSessionConnector.apply {
                setPlayer(videoPlayerService.exoPlayer)
            }
            mediaSession.isActive = true
            playerNotificationManager.setPlayer(videoPlayerService.exoPlayer)
            // Hand the session token to the notification and refresh it if it is already shown
            val token = mediaSession.sessionToken
            if (!Util.areEqual(playerNotificationManager.mediaSessionToken, token)) {
                playerNotificationManager.mediaSessionToken = token
                if (playerNotificationManager.isNotificationStarted) {
                    playerNotificationManager.invalidate()
                }
            }
            videoPlayerService.exoPlayer
                .addListener(playerListener)
        }
        // Detaches and deactivates the session; with playerService null again, the next onStart
        // binds anew.
        override fun onServiceDisconnected(name: ComponentName?) {
            playerService = null
            mediaSessionConnector.setPlayer(null)
            mediaSession.isActive = false
        }
    }
    private fun updateSystemUiVisibility() {

        // Portrait hides only the status bar; landscape hides the navigation bar as well.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * The notification is detached before the player is released, so it no longer tracks a
     * released player.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        playerNotificationManager.setPlayer(null)
        playerService?.exoPlayer?.release()
        mediaSession.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the flags that match the new orientation.
        updateSystemUiVisibility()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView adds content, otherwise the
        // call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_streaming_video)
        val injectedPrimaryColor =
            (ComponentFactories.createActivityComponent(this) as ActivityComponent).applicationComponent.primaryColor()
        // Fails fast with this message if the component hands back null.
        Preconditions.checkNotNull(injectedPrimaryColor, "Cannot return null from a non-@Nullable component method")
        primaryColor = injectedPrimaryColor
        val descriptionAdapter = DescriptionAdapter(
            intent.getStringExtra("extra_video_url")!!,
            intent.getStringExtra("extra_video_title")!!,
            this
        )
        val notificationChannelId = NotificationChannels.MEDIA_CONTROLS.notificationChannel
        playerNotificationManager = PlayerNotificationManager(
            this,
            notificationChannelId,
            notificationId,
            descriptionAdapter
        )
        // Apply the brand color to the notification and refresh it if it is already shown
        val color = primaryColor.color
        if (playerNotificationManager.color != color) {
            playerNotificationManager.color = color
            if (playerNotificationManager.isNotificationStarted) {
                playerNotificationManager.invalidate()
            }
        }
        // Reading the lazy property creates the session here rather than on first use.
        mediaSession
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)
        updateSystemUiVisibility()
    }

    /**
     * On API 26 and above, leaving by Home shrinks the screen into a 16:9 picture-in-picture
     * window; on older versions nothing is done here.
     */
    override fun onUserLeaveHint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(PictureInPictureParams.Builder().apply {
                setAspectRatio(Rational(16, 9))
            }.build())
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        val playerView = findViewById<PlayerView>(R.id.exoplayer)
        // The controls are too small to use in the picture-in-picture window, so they are hidden
        // there and restored afterwards.
        playerView.useController = !isInPictureInPictureMode
        // For example, when the user closes the picture-in-picture window, the activity is stopped
        // first (onStopCalled true), then the mode turns false, so playback pauses rather than
        // going on unseen.
        if (!isInPictureInPictureMode && onStopCalled) {
            playerService?.exoPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A visible screen again, so leaving picture-in-picture from here must not pause.
        onStopCalled = false
    }

    override fun onStart() {
        super.onStart()
        // Binds only while no service is held, so a restart after onStop does not bind twice.
        if (playerService == null) {
            val intent = VideoPlayerService.createIntent(
                this,
                intent.getStringExtra("extra_video_url")!!,
                intent.getStringExtra("extra_video_title")!!)
            bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onStop() {
        super.onStop()
        // Read by onPictureInPictureModeChanged to tell a closed window from an expanded one.
        onStopCalled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding made at the first start lasts while the screen plays, also in
        // picture-in-picture after onStop, so it is released only here.
        unbindService(connection)
        // Removes the screen-on listener added in onServiceConnected from the service's player.
        playerService?.exoPlayer?.removeListener(playerListener)
        mediaSession.release()
    }
}
