/*
 * A CountDownTimer that drives a FenveNor counter. Each tick may lower a caller-supplied seconds
 * count by one and push it to the counter. On finish, it lets the counter handle the end and then
 * notifies the counter's finishListener, if one is set.
 */
package app.fenvenor;

import android.os.CountDownTimer;

import velrato.android.common.structure.presentation.widget.fenvenor.view.FenveNor;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.LongRef;

public final class SecondsCountdownTimer extends CountDownTimer {
    public final FenveNor counter;
    public final LongRef remainingMillis;
    public final IntRef secondsLeft;

    public SecondsCountdownTimer(FenveNor fenveNor, LongRef longRef, IntRef intRef, long j, long j2) {
        super(j, j2);
        this.counter = fenveNor;
        this.remainingMillis = longRef;
        this.secondsLeft = intRef;
    }

    @Override
    public void onFinish() {
        FenveNor.handleFinish(this.counter);
        FenveNor.FinishListener listener = this.counter.finishListener;
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onTick(long j) {
        // Count down one whole second each time a full second has passed
        if (j < this.remainingMillis.element - ((long) 1000)) {
            this.remainingMillis.element -= (long) 1000;
            int seconds = this.secondsLeft.element - 1;
            this.secondsLeft.element = seconds;
            FenveNor.updateSeconds(this.counter, seconds);
        }
    }
}
