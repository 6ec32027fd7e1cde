/*
 * Binds a client to a video player that starts streaming a URL as soon as the bind happens. onBind
 * reads the URL from the intent built by createIntent. It then builds a SimpleExoPlayer, wraps it
 * in AudioFocusPlayer with media audio attributes, prepares a progressive media source for the URL
 * and sets play-when-ready. The returned VideoServiceBinder gives the client this service and the
 * player, and onDestroy releases the player if one was ever created.
 */
package velrato.android.virtuagym.structure.presentation.screen.video

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.IBinder

import com.google.android.exoplayer2.util.Assertions

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource

class VideoPlayerService : Service() {

    /**
     * Assigned only in onBind, so it stays uninitialized until the first bind.
     */
    lateinit var exoPlayer: ExoPlayer
    private lateinit var videoUrl: String

    override fun onBind(intent: Intent?): IBinder {
        if (intent != null) {
            // Both extras are force-unwrapped, so an intent made without createIntent's keys
            // throws here.
            videoUrl = intent.getStringExtra("extra_url")!!
            intent.getStringExtra("extra_title")!!
        }

        // Initialise ExoPlayer
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Media-usage, music-content attributes are handed to AudioFocusPlayer together with the
        // AudioManager.
        val audioAttributes = androidx.media.AudioAttributesCompat.Builder()
                .setContentType(androidx.media.AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setUsage(androidx.media.AudioAttributesCompat.USAGE_MEDIA)
                .build()

        val playerBuilder = SimpleExoPlayer.Builder(applicationContext)
        // A player builder may only be built once
        Assertions.checkState(!playerBuilder.buildCalled)
        // Setting the flag by hand before calling the constructor directly means the checkState
        // above fails if this same builder is ever built again.
        playerBuilder.buildCalled = true
        val simpleExoPlayer = SimpleExoPlayer(playerBuilder)
        // From here on, every player call goes through the AudioFocusPlayer wrapper rather than
        // the bare SimpleExoPlayer.
        exoPlayer = AudioFocusPlayer(audioAttributes, audioManager, simpleExoPlayer)
        exoPlayer.setPlayWhenReady(true)

        // Prepare video for playback
        val context = applicationContext
        val userAgent = Util.getUserAgent(context, "exampleapp")
        val dataSourceFactory = DefaultDataSourceFactory(context, userAgent)
        val extractorsFactory = DefaultExtractorsFactory()
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

        val uri = Uri.parse(videoUrl)
        val mediaItem = MediaItem.fromUri(uri).playbackProperties
        // The source checks whether to keep loading every 1048576 bytes (1 MiB) and carries the
        // media item's tag.
        val mediaSource = ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy).setContinueLoadingCheckIntervalBytes(1048576).setTag(mediaItem.tag).createMediaSource(mediaItem.uri)

        exoPlayer.prepare(mediaSource)

        // Start playback
        exoPlayer.setPlayWhenReady(true)

        return VideoServiceBinder()
    }

    override fun onDestroy() {
        // Guards against UninitializedPropertyAccessException when the service is destroyed
        // without ever having been bound.
        if (this::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * The extra keys must match the ones onBind reads.
         */
        fun createIntent(context: Context, videoUrl: String, videoTitle: String): Intent =
            Intent(context, VideoPlayerService::class.java)
                .putExtra("extra_url", videoUrl)
                .putExtra("extra_title", videoTitle)
    }

    inner class VideoServiceBinder : Binder() {

        fun getService(): VideoPlayerService = this@VideoPlayerService

        /**
         * Reads the service field on each access, so it returns the player created by the most
         * recent onBind.
         */
        val exoPlayer: ExoPlayer
            get() = this@VideoPlayerService.exoPlayer
    }
}
