/*
 * Same shape as RefreshTrigger: invoking it with any Integer calls the presenter's loadData again
 * and returns Unit.
 */
package app.workout.history.trigger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RetryTrigger extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final WorkoutHistoryPresenter presenter;

    public RetryTrigger(WorkoutHistoryPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Integer value) {
        presenter.loadData();
        return Unit.INSTANCE;
    }
}
