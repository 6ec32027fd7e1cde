/*
 * Finishes the scheduling flow once the newest plan instance id is known: it hides the progress
 * and tells the view which instance was scheduled and when.
 */
package app.schedule.workout.presenter;

import app.activity.mapping.Activity2;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class ScheduleOnTimeSelected extends Lambda<Unit> implements Function1<Long, Unit> {
    public ScheduleOnTimeSelected(SchedulePresenter presenter, List workouts, Timestamp fallbackDate) {
        super(1);
        this.presenter = presenter;
        this.workouts = workouts;
        this.fallbackDate = fallbackDate;
    }

    @Override
    public Unit invoke(Long instanceId) {
        // Unboxing throws NullPointerException if a null id arrives.
        long instanceIdLong = instanceId;

        // The instance lookup has finished, so the progress shown since the tap is hidden here.
        SchedulePresenter.getView(presenter).hideProgress();

        // The results are flattened and the first Activity2's timestamp is used; if the flattened
        // list is empty or that timestamp is null, the start date passed in as fallbackDate is
        // shown instead.
        Activity2 firstWorkout = (Activity2) CollectionsKt.firstOrNull(CollectionUtils.flatten(this.workouts));
        Timestamp when = firstWorkout != null ? firstWorkout.timestamp : null;
        if (when == null) {
            when = this.fallbackDate;
        }

        SchedulePresenter.getView(presenter).showScheduled(when, instanceIdLong);

        return Unit.INSTANCE;
    }

    public final SchedulePresenter presenter;
    public final List workouts;
    public final Timestamp fallbackDate;
}
