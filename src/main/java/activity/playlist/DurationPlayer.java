/*
 * Plays a DurationItem from a one-second CounterTimer. Each tick turns the timer's millisecond
 * count into a Duration, may speak its seconds, stores it as the item's remainingDuration and
 * posts the item through PlayerBus.postDuration. onComplete forwards to the completion listener,
 * which release clears. currentItem, audioPlayer and bus are read without checks, so they must be
 * set before ticks arrive.
 */
package activity.playlist;

import java.util.concurrent.TimeUnit;

import activity.audio.AudioPlayer;

import app.timer.CounterTimer;
import app.timer.TickInterval;
import app.format.Duration;

/**
 * Listens to a duration timer and speaks/shows the current amount of time of an item.
 */
public final class DurationPlayer implements PlayerListener {
    public DurationItem currentItem;

    public PlayerListener.Completion listener;
    public AudioPlayer audioPlayer;
    public PlayerBus bus;
    public final CounterTimer timer;

    public DurationPlayer() {
        this.timer = new CounterTimer(TickInterval.SECONDS, new DurationTimerTick());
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

    public final class DurationTimerTick implements CounterTimer.CounterListener {

        @Override
        public void onTick(int millisecondsElapsed) {
            Duration duration = new Duration((long) millisecondsElapsed, TimeUnit.MILLISECONDS);
            int currentSeconds = duration.getTotalSeconds();

            // A 5,000 ms tick gives 5 seconds: unless the activity is silent, speakRemaining(5)
            // runs, and speakCount(5) follows only if that returns false. At 0 seconds nothing is
            // spoken, but the item is still updated and posted.
            if (!currentItem.activity.activityDefinition.isSilent() && currentSeconds > 0 && !audioPlayer.speakRemaining(currentSeconds)) {
                audioPlayer.speakCount(currentSeconds);
            }

            currentItem.remainingDuration = duration;
            bus.postDuration(currentItem);
        }

        @Override
        public void onComplete() {
            PlayerListener.Completion listener = DurationPlayer.this.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
