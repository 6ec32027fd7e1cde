// Stand-in for the ExoPlayer library (2.12, not served here): keeps the prepared source and the play state and tells its listeners; it renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays nothing: it counts as playing while playWhenReady is set, a source is prepared and it is
 * not released, and updatePlaying tells each listener only when that state flips. After release it
 * never plays again, and the builder is ignored.
 */
public class SimpleExoPlayer implements ExoPlayer {

    public static final class Builder {
        final Context context;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private boolean released;
    private boolean playing;

    public SimpleExoPlayer(Builder builder) {
    }

    /** The source last prepared, or null. */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        updatePlaying();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        updatePlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void release() {
        released = true;
        mediaSource = null;
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = playWhenReady && mediaSource != null && !released;
        if (nowPlaying != playing) {
            playing = nowPlaying;
            for (EventListener listener : listeners) {
                listener.onIsPlayingChanged(nowPlaying);
            }
        }
    }
}
