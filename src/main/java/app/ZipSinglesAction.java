package app;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.FuncN;

/**
 * Runs counting singles together (the rows each sync step changed) and emits the sum of their
 * counts; an empty list emits 0 at once. The first failure fails the whole result.
 */
public final class ZipSinglesAction<T extends Number> implements Single.OnSubscribe<Number> {

    public final List<? extends Single<? extends T>> singles;

    public ZipSinglesAction(List<? extends Single<? extends T>> singles) {
        this.singles = singles;
    }

    @Override
    public void call(SingleSubscriber<? super Number> subscriber) {
        if (singles.isEmpty()) {
            subscriber.onSuccess(0);
            return;
        }
        Single.zip(singles, new FuncN<Number>() {
            @Override
            public Number call(Object... counts) {
                long total = 0;
                for (Object count : counts) {
                    if (count instanceof Number) {
                        total += ((Number) count).longValue();
                    }
                }
                return total;
            }
        }).subscribe(subscriber);
    }
}
