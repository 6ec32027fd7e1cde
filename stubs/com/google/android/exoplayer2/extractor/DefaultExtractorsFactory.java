// Stand-in for the ExoPlayer library (2.12, not served here): the factory of the container extractors.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
