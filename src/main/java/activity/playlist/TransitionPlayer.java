/*
 * Counts a TransitionItem's rest down by one second per tick of a one-second CounterTimer. Each
 * tick lowers remainingSeconds, may speak or beep, and publishes the item. onComplete forwards to
 * the completion listener, which release clears. currentItem, audioPlayer and bus must be set
 * before ticks arrive, because unset ones throw UninitializedPropertyAccessException.
 * getAudioPlayer gives TransitionAnnouncer the same checked access.
 */
package activity.playlist;

import activity.audio.AudioPlayer;

import app.timer.CounterTimer;
import app.timer.TickInterval;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to a transition timer and shows/speaks the current transition.
 */
public final class TransitionPlayer implements PlayerListener {

    public TransitionItem currentItem;

    public PlayerListener.Completion listener;
    public AudioPlayer audioPlayer;
    public PlayerBus bus;
    public final CounterTimer timer;

    // MARK: - Initializers

    /**
     * Instantiates a `TransitionPlayer`.
     */
    public TransitionPlayer() {
        timer = new CounterTimer(TickInterval.SECONDS, new TransitionTimerTick());
    }

    // MARK: - Public functions

    @Override
    public void release() {
        timer.stop();

        listener = null;
    }

    @Override
    public void stop() {
        timer.stop();
    }

    public final class TransitionTimerTick implements CounterTimer.CounterListener {
        @Override
        public void onTick(int elapsedSeconds) {
            PlaylistItem current = currentItem;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            }

            TransitionItem transition1 = (TransitionItem) current;
            // The tick value is ignored and the count clamps at zero, so 3 goes to 2 and 0 stays
            // 0.
            transition1.remainingSeconds = Math.max(0, transition1.remainingSeconds - 1);
            PlaylistItem current2 = currentItem;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentPlaylistItem");
                throw null;
            }

            TransitionItem transition2 = (TransitionItem) current2;
            int remainingSeconds = transition2.remainingSeconds;
            // There is no audio at zero or for silent activities. Otherwise speakRemaining is
            // tried first, and speakCount only when it returns false.
            if (!transition2.activity.activityDefinition.isSilent() && remainingSeconds > 0) {
                if (audioPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                    throw null;
                }
                if (!audioPlayer.speakRemaining(remainingSeconds)) {
                    AudioPlayer audioPlayer2 = audioPlayer;
                    if (audioPlayer2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                        throw null;
                    }
                    if (!audioPlayer2.speakCount(remainingSeconds)) {
                        // Beep during the last five seconds.
                        boolean inLastSeconds = false;
                        // A beep plays only when both calls return false and 1 to 5 seconds are
                        // left: at 3 it beeps, and at 8 it stays quiet.
                        if (1 <= remainingSeconds && 5 >= remainingSeconds) {
                            inLastSeconds = true;
                        }
                        if (inLastSeconds) {
                            AudioPlayer audioPlayer3 = audioPlayer;
                            if (audioPlayer3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                                throw null;
                            }
                            audioPlayer3.playBeep();
                        }
                    }
                }
            }
            // bus must be assigned, but the item is published on the static transitionBus rather
            // than through an instance method.
            if (bus != null) {
                PlayerBus.transitionBus.onNext(currentItem);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playerBus");
                throw null;
            }
        }

        @Override
        public void onComplete() {
            PlayerListener.Completion listener = TransitionPlayer.this.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null, so callers such as
     * TransitionAnnouncer get either a usable player or an exception.
     */
    public final AudioPlayer getAudioPlayer() {
        AudioPlayer audioPlayer = this.audioPlayer;
        if (audioPlayer != null) {
            return audioPlayer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
        throw null;
    }
}
