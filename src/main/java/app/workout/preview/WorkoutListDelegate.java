/*
 * An Rx mapping function that requires the incoming list to be non-null, hands it to the preview
 * mapper's map method and returns whatever that method produces.
 */
package app.workout.preview;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class WorkoutListDelegate<T, R> implements Func1 {
    public final WorkoutPreviewMapper presenter;

    public WorkoutListDelegate(WorkoutPreviewMapper mapper) {
        this.presenter = mapper;
    }

    @Override
    public Object call(Object obj) {
        List list = (List) obj;
        WorkoutPreviewMapper mapper = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        return mapper.map(list);
    }
}
