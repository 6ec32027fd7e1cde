/*
 * Kotlin callback that reacts to a RemovalState from the future-plan-day remove interactor. It
 * tells the view which position was removed, but only when the state lists removed items.
 */
package app.diary.futureplan.presentation;

import velrato.android.virtuagym.structure.presentation.screen.diary.detail.model.ActivityDiaryDayFuturePlanDayRemoveInteractor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class RemovalStateHandler extends Lambda<Unit> implements Function1<ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState, Unit> {
    public final TrainingDetailsPresenter presenter;

    public RemovalStateHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ActivityDiaryDayFuturePlanDayRemoveInteractor.RemovalState removalState) {
        Intrinsics.checkParameterIsNotNull(removalState, "removalState");
        // When the items list is empty, the view is not notified, whatever the position holds; for
        // example, a state with no items and position 4 is ignored.
        if (!removalState.items.isEmpty()) {
            TrainingDetailsPresenter.access$getView(this.presenter).onRemoved(removalState.position);
        }
        return Unit.INSTANCE;
    }
}
