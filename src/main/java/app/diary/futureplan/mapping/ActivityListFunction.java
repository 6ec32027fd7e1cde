/*
 * Adapts an ActivityItemMapper into a one-argument Kotlin function. Each TrainingActivityItem it
 * receives is turned into an Observable by delegating to mapItem, so the function can be used to
 * flat-map a stream of items.
 */
package app.diary.futureplan.mapping;

import activity.item.TrainingActivityItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityListFunction extends Lambda<Observable<TrainingActivityItem>> implements Function1<TrainingActivityItem, Observable<TrainingActivityItem>> {
    public final ActivityItemMapper presenter;

    public ActivityListFunction(ActivityItemMapper activityItemMapper) {
        // super(1) records the arity of one that Kotlin's Lambda base expects.
        super(1);
        this.presenter = activityItemMapper;
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<TrainingActivityItem> invoke(TrainingActivityItem trainingActivityItem) {
        // A null item fails fast with an exception naming "it", before the mapper is called.
        Intrinsics.checkParameterIsNotNull(trainingActivityItem, "it");
        return this.presenter.mapItem(trainingActivityItem);
    }
}
