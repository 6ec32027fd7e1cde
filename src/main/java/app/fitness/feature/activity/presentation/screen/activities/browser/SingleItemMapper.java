/*
 * An RxJava 1 mapping function that wraps one emitted Activity2 as a list inside an
 * ActivityBrowserInteractor.Result with a fixed timestamp.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser;

import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.activity.mapping.Activity2;

import rx.functions.Func1;

public final class SingleItemMapper<T, R> implements Func1<T, R> {
    public final Timestamp workout;

    public SingleItemMapper(Timestamp timestamp) {
        this.workout = timestamp;
    }

    @Override
    public Object call(Object obj) {
        Activity2 activity = (Activity2) obj;
        Timestamp timestamp = this.workout;
        // The count is fixed at 1 to match the single activity passed to CollectionUtils.toList.
        return new ActivityBrowserInteractor.Result(timestamp, CollectionUtils.toList(activity), 1);
    }
}
