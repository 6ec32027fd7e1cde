/*
 * Kotlin callback that reloads the TrainingDetailsPresenter whenever a TrainingActivityItem
 * arrives, whatever that item contains.
 */
package app.diary.futureplan.presentation;

import activity.item.TrainingActivityItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ReloadOnActivityHandler extends Lambda<Unit> implements Function1<TrainingActivityItem, Unit> {
    public final TrainingDetailsPresenter presenter;

    public ReloadOnActivityHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TrainingActivityItem trainingActivityItem) {
        // The item is only null-checked; a null argument throws, and the reload is skipped.
        Intrinsics.checkParameterIsNotNull(trainingActivityItem, "it");
        this.presenter.reload();
        return Unit.INSTANCE;
    }
}
