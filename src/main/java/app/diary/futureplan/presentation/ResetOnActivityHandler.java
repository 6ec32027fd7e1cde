/*
 * Kotlin callback that asks the TrainingDetailsPresenter to reload whenever a TrainingActivityItem
 * is emitted, without reading the item.
 */
package app.diary.futureplan.presentation;

import activity.item.TrainingActivityItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ResetOnActivityHandler extends Lambda<Unit> implements Function1<TrainingActivityItem, Unit> {
    public final TrainingDetailsPresenter presenter;

    public ResetOnActivityHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TrainingActivityItem trainingActivityItem) {
        // A null item throws here, so no reload is requested for it.
        Intrinsics.checkParameterIsNotNull(trainingActivityItem, "it");
        this.presenter.reload();
        return Unit.INSTANCE;
    }
}
