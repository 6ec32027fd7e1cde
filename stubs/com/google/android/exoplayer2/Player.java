// Stand-in for the ExoPlayer library (2.12, not served here): the player interface, with the members the app calls.
package com.google.android.exoplayer2;

public interface Player {

    interface EventListener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }
    }

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    void pause();

    void release();
}
