package app.youtube.thumbnail;

import android.view.View;
import android.widget.ImageView;

import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;

import app.ui.ids.ViewIds;

import u0.a.a.a.b.e;
import u0.a.a.a.b.f;
import u0.a.a.a.b.h.b;

/**
 * Callback for the ready player; holds the view whose thumbnail and loader are hidden and the ID
 * of the video to load.
 */
public final class ThumbnailHider implements b {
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
    public void a(f youTubePlayer) {
        // The listener is registered before the video is loaded, so the first PLAYING state change
        // is not missed.
        youTubePlayer.d(new u0.a.a.a.b.h.a() {

            @Override
            public void h(f youTubePlayer, e state) {
                // Only PLAYING hides the placeholders; buffering, pausing or ending leave them in
                // whatever state they already have.
                if (state == e.PLAYING) {
                    // Hide the loading spinner and the preview image.
                    View thumbnail = (ImageView) videoView.findCachedViewById(ViewIds.thumbnail);
                    thumbnail.setVisibility(View.GONE);
                    View loader = (BrandAwareLoader) videoView.findCachedViewById(ViewIds.loader);
                    loader.setVisibility(View.GONE);
                }
            }
        });
        // Initialize the video and start at its beginning.
        youTubePlayer.g(videoId, 0f);
    }
}
