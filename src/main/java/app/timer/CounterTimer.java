package app.timer;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Adds functionality for creating a countdown timer that emits data with each interval TickInterval
 * using Rx.
 */
@SuppressWarnings("WeakerAccess")
public class CounterTimer {
    /*
     * The actual external listener that will be triggered every tick.
     */
    public CounterListener listener;

    /*
     * The amount of time to wait between subsequent emissions.
     */
    public TickInterval interval;

    /*
     * The actual running count.
     */
    public int elapsedCount = 0;

    /*
     * The timer emission subscription.
     */
    public Subscription subscription;

    /*
     * @param interval The frequency with which to emit with every tick.
     * @param listener The countdown listener.
     */
    public CounterTimer(TickInterval interval, CounterListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    /*
     * Starts the timer.
     */
    public void start() {
        // Cancels any running timer first, so repeated start calls never run two timers at once.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        final Action1<Long> onCountEmission = new Action1<Long>() {
            @Override
            public void call(Long count) {
                // The count is decremented by milliseconds per tick; with SECONDS, 5000 steps to
                // 4000, 3000 and so on.
                elapsedCount -= interval.getValue();
                if (listener != null) {
                    listener.onTick(elapsedCount);
                }
            }
        };

        // The number of emissions is elapsedCount / interval, using integer division before ceil,
        // so 5500 / 1000 gives 5 ticks. With elapsedCount at 0, which is its initial value and
        // what stop resets it to, no ticks are emitted.
        Observable<Long> singleIO = Observable.interval(interval.getValue(), interval.getValue(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take((int) Math.ceil(elapsedCount / interval.getValue()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final Action1<Throwable> singleEmptyAction = Actions.empty();

        subscription = singleIO
                .subscribe(onCountEmission, singleEmptyAction, new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    /*
     * Stops the timer.
     */
    public void stop() {
        // Resets the count first; a later start then emits nothing unless elapsedCount is set
        // again.
        elapsedCount = 0;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public interface CounterListener {
        void onTick(int remainingSeconds);

        void onComplete();
    }
}
