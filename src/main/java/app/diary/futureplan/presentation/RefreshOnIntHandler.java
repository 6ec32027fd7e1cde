/*
 * Kotlin callback that takes an Integer, makes no use of its value, and asks the presenter to
 * reload.
 */
package app.diary.futureplan.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshOnIntHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final TrainingDetailsPresenter presenter;

    public RefreshOnIntHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Integer num) {
        // Unboxing means a null Integer throws before the reload.
        num.intValue();
        this.presenter.reload();
        return Unit.INSTANCE;
    }
}
