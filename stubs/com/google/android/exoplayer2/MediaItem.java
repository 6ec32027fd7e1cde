// Stand-in for the ExoPlayer library (2.12, not served here): a media item made from a URI.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    public static final class PlaybackProperties {
        public final Uri uri;
        public final Object tag;

        PlaybackProperties(Uri uri, Object tag) {
            this.uri = uri;
            this.tag = tag;
        }
    }

    public final PlaybackProperties playbackProperties;

    private MediaItem(PlaybackProperties playbackProperties) {
        this.playbackProperties = playbackProperties;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(new PlaybackProperties(uri, null));
    }
}
