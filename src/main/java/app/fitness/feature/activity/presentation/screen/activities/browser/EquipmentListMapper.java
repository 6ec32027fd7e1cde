/*
 * An RxJava 1 mapping function that wraps each emitted list in an ActivityBrowserInteractor.Result
 * with a fixed timestamp and the size of a list held in a Kotlin reference cell.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser;

import java.util.List;

import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import rx.functions.Func1;

public final class EquipmentListMapper<T, R> implements Func1<T, R> {
    public final Timestamp workout;
    public final Ref.ObjectRef items;

    public EquipmentListMapper(Timestamp timestamp, Ref.ObjectRef objectRef) {
        this.workout = timestamp;
        this.items = objectRef;
    }

    @Override
    public Object call(Object obj) {
        List list = (List) obj;
        Timestamp timestamp = this.workout;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // The count is read from items.element on every call, so a list put into the cell after
        // construction is the one measured.
        return new ActivityBrowserInteractor.Result(timestamp, list, ((List) this.items.element).size());
    }
}
