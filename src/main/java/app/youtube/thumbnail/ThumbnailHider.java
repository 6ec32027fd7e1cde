/*
 * Once the YouTube player is ready, registers a state listener on it and then loads the given
 * video id from zero seconds. When the player reports PLAYING, the thumbnail image and the loader
 * inside the video view are set to GONE. The placeholders therefore stay visible until playback
 * actually begins.
 */
package app.youtube.thumbnail;

import android.view.View;
import android.widget.ImageView;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;

import app.ui.ids.ViewIds;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

public final class ThumbnailHider implements YouTubePlayerCallback {
    public final YoutubeVideoView videoView;
    public final String videoId;

    public ThumbnailHider(YoutubeVideoView videoView, String videoId) {
        this.videoView = videoView;
        this.videoId = videoId;
    }

    /**
     * Called with the ready YouTube player: hides the placeholders once playback starts and loads the video.
     */
    @Override
    public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        // The listener is added before loadVideo, so the state changes from this load reach it. A
        // later PLAYING just sets GONE again.
        youTubePlayer.addListener(new AbstractYouTubePlayerListener() {

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                // Only PLAYING hides the placeholders; other states leave them as they are. The
                // looked-up views are cast to ImageView and BrandAwareLoader, so a view of another
                // type under these ids throws ClassCastException.
                if (state == PlayerConstants.PlayerState.PLAYING) {
                    // Hide the loading spinner and the preview image.
                    View thumbnail = (ImageView) videoView.findCachedViewById(ViewIds.thumbnail);
                    thumbnail.setVisibility(View.GONE);
                    View loader = (BrandAwareLoader) videoView.findCachedViewById(ViewIds.loader);
                    loader.setVisibility(View.GONE);
                }
            }
        });
        // Initialize the video and start at its beginning.
        youTubePlayer.loadVideo(videoId, 0f);
    }
}
