// Stand-in for the ExoPlayer library (2.12, not served here): a progressive media source for one URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * The factory's setters store their values and return the factory for chaining, but
 * createMediaSource keeps only the URI and the tag, so the data sources, extractors, error policy
 * and loading interval change nothing.
 */
public final class ExtractorMediaSource implements MediaSource {

    public static final class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;
        private DefaultExtractorsFactory extractorsFactory;
        private DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy;
        private int continueLoadingCheckIntervalBytes = 1024 * 1024;
        private Object tag;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            this.extractorsFactory = extractorsFactory;
            return this;
        }

        public Factory setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
            return this;
        }

        public Factory setContinueLoadingCheckIntervalBytes(int continueLoadingCheckIntervalBytes) {
            this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
            return this;
        }

        public Factory setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, tag);
        }
    }

    private final Uri uri;
    private final Object tag;

    private ExtractorMediaSource(Uri uri, Object tag) {
        this.uri = uri;
        this.tag = tag;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
