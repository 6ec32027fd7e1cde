/*
 * Singleton Kotlin predicate over TrainingActivityItem that accepts every non-null item, for use
 * wherever a filter is required but no item should be excluded.
 */
package app.diary.futureplan.presentation;

import activity.item.TrainingActivityItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class AlwaysTrueFilter extends Lambda<Boolean> implements Function1<TrainingActivityItem, Boolean> {
    public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter();

    public AlwaysTrueFilter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Boolean invoke(TrainingActivityItem trainingActivityItem) {
        // A null item still throws here, so only non-null items pass the filter.
        Intrinsics.checkParameterIsNotNull(trainingActivityItem, "it");
        return Boolean.TRUE;
    }
}
