// Runs a list of Singles and Observables one after another as one Single.
package app.core.common.lib.base;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;

/**
 * Subscribes to each source in turn (a Single or an Observable); succeeds with the number of
 * sources once all of them finished, or fails with the first error.
 */
public class ListOnSubscribe<T> implements Single.OnSubscribe<Integer> {

    public final List<T> sources;

    public ListOnSubscribe(List<T> sources) {
        this.sources = sources;
    }

    @Override
    public void call(final SingleSubscriber<? super Integer> subscriber) {
        List<Observable<?>> observables = new ArrayList<>();
        for (Object source : sources) {
            if (source instanceof Single) {
                observables.add(((Single<?>) source).toObservable());
            } else if (source instanceof Observable) {
                observables.add((Observable<?>) source);
            } else {
                subscriber.onError(new IllegalArgumentException("Not a Single or Observable: " + source));
                return;
            }
        }
        final int count = observables.size();
        subscriber.add(Observable.concat(Observable.from(observables))
                .ignoreElements()
                .subscribe(
                        ignored -> { },
                        subscriber::onError,
                        () -> subscriber.onSuccess(count)));
    }
}
