/*
 * Kotlin callback run with a SyncWorker.Result that tells the presenter's view to refresh after a
 * sync, without inspecting the result.
 */
package app.diary.futureplan.presentation;

import velrato.android.common.structure.domain.sync.worker.SyncWorker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SyncCompletedHandler extends Lambda<Unit> implements Function1<SyncWorker.Result, Unit> {
    public final TrainingDetailsPresenter presenter;

    public SyncCompletedHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(SyncWorker.Result result) {
        // Only a null result is rejected; every non-null result leads to the same refresh.
        Intrinsics.checkParameterIsNotNull(result, "it");
        TrainingDetailsPresenter.access$getView(this.presenter).refreshAfterSync();
        return Unit.INSTANCE;
    }
}
