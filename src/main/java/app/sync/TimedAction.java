package app.sync;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.util.CommonUtils;

import x2.p;
import x2.t.a;
import x2.t.b;

public class TimedAction<ActionType> implements a, b<ActionType> {

    public p<? super Long> subscriber;
    public long startTime;
    public String name;

    public TimedAction(@Nullable p<? super Long> subscriber, String name) {
        this.subscriber = subscriber;
        this.name = name;
        // Timing starts when the action is built, not when the work it measures starts.
        startTime = System.currentTimeMillis();
    }

    public TimedAction(String name) {
        this.name = name;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void call() {
        long endTime = System.currentTimeMillis();
        // Locale.ENGLISH keeps the digits in the log ASCII whatever the device locale.
        CommonUtils.logDebug(String.format(Locale.ENGLISH, "%s : %dms", name, (endTime - startTime)));
        // A null subscriber means the duration is only logged, as with the downloaded signal.
        if (subscriber != null) {
            subscriber.b(endTime - startTime);
        }
    }

    @Override
    public void call(ActionType actionType) {
        call();
    }
}
