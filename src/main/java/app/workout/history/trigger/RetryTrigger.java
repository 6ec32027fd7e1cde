package app.workout.history.trigger;

import t1.Unit;
import t1.v.b.Function1;
import t1.v.c.Lambda;

/**
 * Reloads history data, ignoring the integer it receives.
 */
public final class RetryTrigger extends Lambda implements Function1<Integer, Unit> {
    public final WorkoutHistoryPresenter presenter;

    public RetryTrigger(WorkoutHistoryPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object value) {
        // The argument is unused; any value triggers a full reload.
        presenter.loadData();
        return Unit.INSTANCE;
    }
}
