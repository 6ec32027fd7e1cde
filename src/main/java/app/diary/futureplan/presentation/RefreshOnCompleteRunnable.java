/*
 * Zero-argument Kotlin callback, suited to completion events, that asks the
 * TrainingDetailsPresenter to reload. It holds no state besides the presenter reference.
 */
package app.diary.futureplan.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshOnCompleteRunnable extends Lambda<Unit> implements Function0<Unit> {
    public final TrainingDetailsPresenter presenter;

    public RefreshOnCompleteRunnable(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(0);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        this.presenter.reload();
        return Unit.INSTANCE;
    }
}
