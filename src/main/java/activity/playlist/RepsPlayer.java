/*
 * Counts a RepsItem down by one rep per run of a tenth-of-a-second CounterTimer. startTimer loads
 * the activity's defaultDuration into the timer's elapsedCount and starts it, and ticks do
 * nothing. Each onComplete removes one rep and posts the item through PlayerBus.postReps. It then
 * either calls the completion listener when no reps remain, or announces the count and calls
 * startTimer again. currentItem and bus must be set before the first run, and a missing
 * audioPlayer throws UninitializedPropertyAccessException.
 */
package activity.playlist;

import activity.audio.AudioPlayer;

import app.timer.CounterTimer;
import app.timer.TickInterval;
import app.resources.ResourceProvider;
import app.ui.ids.ResourceArray;
import app.ui.ids.ResourceString;
import app.ui.login.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listens to a reps timer and speaks/shows the current rep of an item.
 */
public final class RepsPlayer implements PlayerListener {
    public RepsItem currentItem;

    public PlayerListener.Completion listener;
    public AudioPlayer audioPlayer;
    public PlayerBus bus;
    public final CounterTimer timer;

    public RepsPlayer() {
        this.timer = new CounterTimer(TickInterval.TENTH_OF_A_SECOND, new RepsTimerTick());
    }

    @Override
    public void release() {
        timer.stop();
        this.listener = null;
    }

    @Override
    public void stop() {
        timer.stop();
    }

    public final void startTimer() {
        CounterTimer timer = this.timer;
        // onComplete calls this after every rep except the last, so each rep runs with the same
        // defaultDuration setting.
        int duration = currentItem.activity.defaultDuration;
        timer.elapsedCount = duration;
        timer.start();
    }

    // MARK: - Updating

    public final class RepsTimerTick implements CounterTimer.CounterListener {
        @Override
        public void onTick(int addMillisecondsElapsed) {
            // Nothing.  :-)
        }

        @Override
        public void onComplete() {
            // A remainingReps already at 0 stays 0 and goes straight to the finished branch, so
            // the listener fires without any speech.
            int currentCount = currentItem.remainingReps;
            if (currentCount > 0) {
                currentCount--;
                currentItem.remainingReps = currentCount;
            }

            bus.postReps(currentItem);

            boolean processedCount = false;
            boolean shouldBeep = true;
            boolean finished = currentCount <= 0;
            if (finished) {
                // The set is finished.
                PlayerListener.Completion listener = RepsPlayer.this.listener;
                if (listener != null) {
                    // Message the callback.
                    listener.onComplete();
                }
            } else {
                // Determine if a reps count is spoken.
                int reps = currentItem.remainingReps;
                AudioPlayer audioPlayer = RepsPlayer.this.audioPlayer;
                if (audioPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                    throw null;
                }

                // A rep message is tried for counts in REPS_TO_GO_COUNTS or multiples of ten. For
                // example, 11 falling to 10 qualifies because 10 % 10 == 0.
                if (CollectionUtils.contains(AudioPlayer.REPS_TO_GO_COUNTS, reps) || reps % 10 == 0) {
                    if (reps > 0) {
                        String repsText;
                        // One rep left uses the fixed last-rep string. Any other count picks a
                        // random option and replaces every "%d" with the number, so at 20 the text
                        // contains "20".
                        if (reps == 1) {
                            ResourceProvider resourceProvider = audioPlayer.resourceRetriever;
                            if (resourceProvider == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                throw null;
                            }
                            repsText = resourceProvider.getString(ResourceString.reps_to_go_last_rep);
                        } else {
                            ResourceProvider resourceProvider2 = audioPlayer.resourceRetriever;
                            if (resourceProvider2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                                throw null;
                            }
                            String[] stringArray = resourceProvider2.getStringArray(ResourceArray.reps_to_go_options);
                            String text = CollectionUtils.random(stringArray, kotlin.random.Random.Default);
                            String repsWithUnit = String.valueOf(reps);
                            repsText = kotlin.text.StringsKt.replace(text, "%d", repsWithUnit, false);
                        }
                        // processedCount takes speak's result, and only false lets the fallback
                        // below run.
                        processedCount = audioPlayer.speak(repsText);
                    }
                }

                if (!processedCount) {
                    // If no reps message was spoken, speak the countdown number; beep when that isn't spoken either.
                    long count = (long) reps;
                    // A count of 1 is never spoken as a number, so a last rep whose message
                    // returned false goes straight to the beep.
                    if (count != 1) {
                        AudioPlayer audioPlayer2 = RepsPlayer.this.audioPlayer;
                        if (audioPlayer2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                            throw null;
                        } else if (audioPlayer2.speakCount(count)) {
                            shouldBeep = false;
                        }
                    }
                    if (shouldBeep) {
                        // Only the beep checks isSilent; the spoken messages above are not gated
                        // by it.
                        if (!currentItem.activity.activityDefinition.isSilent()) {
                            AudioPlayer audioPlayer3 = RepsPlayer.this.audioPlayer;
                            if (audioPlayer3 != null) {
                                audioPlayer3.playBeep();
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                                throw null;
                            }
                        }
                    }
                }
                // Restarts the timer for the next rep. The finished branch does not restart it, so
                // runs end after the last rep.
                startTimer();
            }
        }
    }
}
