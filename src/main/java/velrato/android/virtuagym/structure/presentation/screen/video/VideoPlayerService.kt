package velrato.android.virtuagym.structure.presentation.screen.video

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.IBinder

import java.util.Collections

import m2.a.b.b.a.m

import u0.g.a.b.d2.o
import u0.g.a.b.d2.r
import u0.g.a.b.e2.x
import u0.g.a.b.k0
import u0.g.a.b.l1
import u0.g.a.b.r0
import u0.g.a.b.w1.f
import u0.g.a.b.z1.p

/**
 * Bound service that builds a player for the URL in the bind intent and starts it; clients reach
 * the player through VideoServiceBinder.
 */
class VideoPlayerService : Service() {

    private lateinit var exoPlayer: k0
    private lateinit var videoUrl: String

    override fun onBind(intent: Intent?): IBinder {
        if (intent != null) {
            // Both extras are required: a missing one throws here. A null intent skips this, so
            // videoUrl stays unset and Uri.parse below fails.
            videoUrl = intent.getStringExtra("extra_url")!!
            intent.getStringExtra("extra_title")!!
        }

        // Initialise ExoPlayer
        val audioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val audioAttributes = androidx.media.AudioAttributesCompat.Builder()
                .setContentType(androidx.media.AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setUsage(androidx.media.AudioAttributesCompat.USAGE_MEDIA)
                .build()

        val playerBuilder = l1.b(applicationContext)
        // A player builder may only be built once
        m.w(!playerBuilder.p)
        // The flag is set right after the check, so a second build from this builder fails.
        playerBuilder.p = true
        val simpleExoPlayer = l1(playerBuilder)
        // Playback goes through AudioFocusPlayer, which takes the media audio attributes and the
        // system AudioManager.
        exoPlayer = AudioFocusPlayer(audioAttributes, audioManager, simpleExoPlayer)
        exoPlayer.u(true)

        // Prepare video for playback
        val context = applicationContext
        val userAgent = x.L(context, "exampleapp")
        val dataSourceFactory = o(context, userAgent)
        val extractorsFactory = f()
        val loadErrorHandlingPolicy = r()

        val uri = Uri.parse(videoUrl)
        // Only the URI is given; every other media item field is null or empty.
        val mediaItem = r0.d(uri, null, null, Collections.emptyList(), null, Collections.emptyList(), null, null, null)
        val mediaSource = p(mediaItem.a, dataSourceFactory, extractorsFactory, loadErrorHandlingPolicy, null, 1048576, mediaItem.h, null)

        exoPlayer.b(mediaSource)

        // Start playback
        exoPlayer.u(true)

        // Every bind call runs all of the above again and replaces exoPlayer.
        return VideoServiceBinder()
    }

    inner class VideoServiceBinder : Binder() {

        val exoPlayer: k0
            get() = this@VideoPlayerService.exoPlayer
    }
}
