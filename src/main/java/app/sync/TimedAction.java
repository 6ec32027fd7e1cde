/*
 * Measures the time from construction to invocation, logs it under the action's name, and passes
 * the elapsed milliseconds to an optional single subscriber. The no-argument and one-argument call
 * forms do the same, so it can serve as either a completion callback or a next-value callback.
 */
package app.sync;

import androidx.annotation.Nullable;

import java.util.Locale;

import app.util.CommonUtils;

import rx.SingleSubscriber;
import rx.functions.Action0;
import rx.functions.Action1;

public class TimedAction<ActionType> implements Action0, Action1<ActionType> {

    public SingleSubscriber<? super Long> subscriber;
    public long startTime;
    public String name;

    public TimedAction(@Nullable SingleSubscriber<? super Long> subscriber, String name) {
        this.subscriber = subscriber;
        this.name = name;
        startTime = System.currentTimeMillis();
    }

    public TimedAction(String name) {
        this.name = name;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void call() {
        long endTime = System.currentTimeMillis();
        CommonUtils.logDebug(String.format(Locale.ENGLISH, "%s : %dms", name, (endTime - startTime)));
        // Null when built with the name-only constructor.
        if (subscriber != null) {
            subscriber.onSuccess(endTime - startTime);
        }
    }

    @Override
    public void call(ActionType actionType) {
        call();
    }
}
