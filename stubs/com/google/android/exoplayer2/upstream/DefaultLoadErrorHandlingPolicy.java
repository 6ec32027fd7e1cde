// Stand-in for the ExoPlayer library (2.12, not served here): the default retry policy for failed loads.
package com.google.android.exoplayer2.upstream;

public final class DefaultLoadErrorHandlingPolicy {
}
