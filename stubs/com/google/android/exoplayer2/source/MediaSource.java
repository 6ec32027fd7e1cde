// Stand-in for the ExoPlayer library (2.12, not served here): a source of media to play.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    Uri getUri();
}
