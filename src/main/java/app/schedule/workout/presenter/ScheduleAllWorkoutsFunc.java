/*
 * Takes a loaded plan definition and schedules every selected workout against it between the start
 * and end dates on the chosen days, using the presenter's ScheduleWorkout. The results are
 * collected in input order, emitted as a stream and mapped to a pair of the plan and the result
 * list, which ScheduleWorkoutAction consumes.
 */
package app.schedule.workout.presenter;

import app.plan.definition.PlanDefinition;
import app.ui.extensions.ViewUtils;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;
import app.workout.schedule.ScheduleWorkout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;
import user.profile.model.workout.UserProfile;

public final class ScheduleAllWorkoutsFunc<T, R> implements Func1 {
    public ScheduleAllWorkoutsFunc(SchedulePresenter presenter, List workouts, Timestamp startDate, Timestamp endDate, Set selectedDays) {
        this.presenter = presenter;
        this.workouts = workouts;
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedDays = selectedDays;
    }

    @Override
    public Object call(Object planDefinitionObject) {
        PlanDefinition planDefinition = (PlanDefinition) planDefinitionObject;
        // The result list is presized from sizeOrDefault, with 10 as its default.
        List workoutsScheduled = new ArrayList(CollectionUtils.sizeOrDefault(workouts, 10));
        Iterator iterator = workouts.iterator();
        while (iterator.hasNext()) {
            UserProfile workout = (UserProfile) iterator.next();
            // scheduleWorkout must be set before this runs; otherwise the first iteration throws
            // UninitializedPropertyAccessException, while an empty workout list never reaches the
            // check and yields an empty result.
            ScheduleWorkout scheduleWorkout = presenter.scheduleWorkout;
            if (scheduleWorkout != null) {
                Intrinsics.checkExpressionValueIsNotNull(planDefinition, "planDefinition");
                workoutsScheduled.add(scheduleWorkout.schedule(planDefinition, startDate, endDate, selectedDays, workout));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleWorkout");
                throw null;
            }
        }
        return ViewUtils.toObservable(workoutsScheduled).map(new PlanDefinitionToPair(planDefinition));
    }

    public final SchedulePresenter presenter;
    public final List workouts;
    public final Timestamp startDate;
    public final Timestamp endDate;
    public final Set selectedDays;
}
