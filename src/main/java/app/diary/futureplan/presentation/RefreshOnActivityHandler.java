/*
 * Kotlin callback that ignores which TrainingActivityItem it receives and simply asks the
 * TrainingDetailsPresenter to reload.
 */
package app.diary.futureplan.presentation;

import activity.item.TrainingActivityItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshOnActivityHandler extends Lambda<Unit> implements Function1<TrainingActivityItem, Unit> {
    public final TrainingDetailsPresenter presenter;

    public RefreshOnActivityHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TrainingActivityItem trainingActivityItem) {
        // Null is rejected before the reload, so a null item throws instead of triggering a
        // reload.
        Intrinsics.checkParameterIsNotNull(trainingActivityItem, "it");
        this.presenter.reload();
        return Unit.INSTANCE;
    }
}
