/*
 * An RxJava 1 mapping function that wraps each emitted list in an ActivityBrowserInteractor.Result
 * with a fixed timestamp and the size of a second list.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser;

import java.util.List;

import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class ListSizeMapper<T, R> implements Func1<T, R> {
    public final Timestamp workout;
    public final List items;

    public ListSizeMapper(Timestamp timestamp, List list) {
        this.workout = timestamp;
        this.items = list;
    }

    @Override
    public Object call(Object obj) {
        List list = (List) obj;
        Timestamp timestamp = this.workout;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // A null emission fails the check above, labelled "it"; size() is read at call time, not
        // at construction.
        return new ActivityBrowserInteractor.Result(timestamp, list, this.items.size());
    }
}
