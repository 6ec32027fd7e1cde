// Runs clean-up steps one after another, in list order, and emits the sum of what they deleted.
package app.core.cleanup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;

public final class CleanEntryList implements Single.OnSubscribe<Number> {

    public final List<CleanEntry> entries;

    public CleanEntryList(List<CleanEntry> entries) {
        this.entries = new ArrayList<>(entries);
    }

    @Override
    public void call(SingleSubscriber<? super Number> subscriber) {
        // concatMap keeps the order: a step starts when the one before it has finished
        Observable.from(entries)
                .concatMap(entry -> entry.run().toObservable())
                .reduce(0L, (total, count) -> total + count.longValue())
                .toSingle()
                .subscribe(subscriber::onSuccess, subscriber::onError);
    }
}
