/*
 * Runs a seconds countdown on a countdown widget. It shows the starting count, reports a tick, and
 * replaces any running timer with a new one that polls every 100 ms. That timer decrements the
 * shared counter once per elapsed second; when it finishes, it shows "GO", plays the audio player
 * and reports completion. The counter and remaining time are Kotlin Ref holders, so the timer
 * callbacks change the same values the runnable was given.
 */
package app.activity.countdown;

import android.os.CountDownTimer;

import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;

public final class CountdownRunnable implements Runnable {
    public final ActivityPlayerCountdown countdown;
    public final IntRef counter;
    public final LongRef remaining;

    @Override
    public final void run() {
        ActivityPlayerCountdown.setCountText(this.countdown, String.valueOf(this.counter.element));
        if (this.countdown.listener != null) {
            // The listener receives one less than the shown count, so 3 on screen reports 2.
            this.countdown.listener.onCountdownTick(this.countdown.getStartTime(), this.counter.element - 1);
        }
        // Cancelling first leaves a single timer driving the label.
        if (this.countdown.countDownTimer != null) {
            this.countdown.countDownTimer.cancel();
        }

        // The timer lasts the full remaining milliseconds and calls onTick every 100 ms.
        this.countdown.countDownTimer = new CountDownTimer(this.remaining.element, 100L) {
            @Override
            public void onTick(long remainingMills) {
                // Step the counter once per full second that has elapsed
                if (remainingMills < CountdownRunnable.this.remaining.element - 1000L) {
                    // Lowering the stored remaining time by 1000 makes the next step wait a
                    // further second: starting at 3000, it steps once a tick reports below 2000,
                    // then below 1000.
                    CountdownRunnable.this.remaining.element -= 1000L;
                    CountdownRunnable.this.counter.element--;
                    if (CountdownRunnable.this.countdown.listener != null) {
                        CountdownRunnable.this.countdown.listener.onCountdownTick(CountdownRunnable.this.countdown.getStartTime(), CountdownRunnable.this.counter.element - 1);
                    }

                    ActivityPlayerCountdown.setCountText(CountdownRunnable.this.countdown, String.valueOf(CountdownRunnable.this.counter.element));
                }

            }

            @Override
            public void onFinish() {
                // The label is set to "GO" whatever value the counter has reached.
                ActivityPlayerCountdown.setCountText(CountdownRunnable.this.countdown, "GO");
                CountdownRunnable.this.countdown.getAudioPlayer().play();
                if (CountdownRunnable.this.countdown.listener != null) {
                    CountdownRunnable.this.countdown.listener.onCountdownFinished();
                }

            }
        }.start();
    }

    public CountdownRunnable(ActivityPlayerCountdown countdown, IntRef counter, LongRef remaining) {
        this.countdown = countdown;
        this.counter = counter;
        this.remaining = remaining;
    }
}
