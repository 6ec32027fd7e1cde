/*
 * Kotlin one-argument function that ignores its Integer and reloads the history presenter's data;
 * super(1) sets the arity.
 */
package app.workout.history.trigger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshTrigger extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final WorkoutHistoryPresenter presenter;

    public RefreshTrigger(WorkoutHistoryPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Integer value) {
        presenter.loadData();
        return Unit.INSTANCE;
    }
}
