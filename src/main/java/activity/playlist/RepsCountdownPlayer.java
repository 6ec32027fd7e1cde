/*
 * Counts a RepsItem down by one rep per tick of a one-second CounterTimer and ignores the tick
 * value. Each tick lowers remainingReps, may speak the new count, and posts the item through
 * PlayerBus.postReps. onComplete only forwards to the completion listener, which release clears.
 * currentItem, audioPlayer and bus must be set before ticks arrive.
 */
package activity.playlist;

import activity.audio.AudioPlayer;

import app.timer.CounterTimer;
import app.timer.TickInterval;

/**
 * Listens to a reps timer.
 */
public final class RepsCountdownPlayer implements PlayerListener {
    public RepsItem currentItem;

    public Completion listener;
    public AudioPlayer audioPlayer;
    public PlayerBus bus;
    public final CounterTimer timer;

    public RepsCountdownPlayer() {
        this.timer = new CounterTimer(TickInterval.SECONDS, new RepsCountdownTick());
    }

    @Override
    public void release() {
        timer.stop();

        this.listener = null;
    }

    @Override
    public void stop() {
        this.timer.stop();
    }

    // MARK: - Ticking

    public final class RepsCountdownTick implements CounterTimer.CounterListener {

        @Override
        public void onTick(int addSecondsElapsed) {
            // The count never drops below zero: 3 becomes 2 and "2" may be spoken, while 0 stays
            // 0. In that case nothing is spoken, but the item is still posted.
            int currentCount = currentItem.remainingReps;
            if (currentCount > 0) {
                currentCount -= 1;
            }

            currentItem.remainingReps = currentCount;

            if (!currentItem.activity.activityDefinition.isSilent() && currentCount > 0) {
                if (!audioPlayer.speakRemaining(currentCount)) {
                    audioPlayer.speakCount(currentCount);
                }
            }

            bus.postReps(currentItem);
        }

        @Override
        public void onComplete() {
            Completion listener = RepsCountdownPlayer.this.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
