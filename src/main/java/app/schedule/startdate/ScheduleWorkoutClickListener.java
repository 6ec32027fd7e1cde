/*
 * Handles the schedule button tap by gathering the chosen week days, the start and end dates and
 * the workouts from the activity, then starting the scheduling chain on the activity's presenter.
 * The plan definition is loaded by the view's plan id. ScheduleAllWorkoutsFunc then schedules
 * every workout against it, and ScheduleWorkoutAction receives the resulting plan and workout
 * results. The subscription is kept in the presenter's composite so it is held along with the
 * presenter's other work.
 */
package app.schedule.startdate;

import android.view.View;

import app.db.plan.PlanDefinitionRepository;
import app.res.ids.ViewIds;
import app.schedule.workout.ScheduleOptions;
import app.schedule.workout.presenter.ScheduleAllWorkoutsFunc;
import app.schedule.workout.presenter.ScheduleWorkoutAction;
import app.schedule.workout.presenter.SchedulePresenter;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import velrato.android.common.structure.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.virtuagym.structure.presentation.screen.workout.schedule.view.ScheduleWorkoutActivity;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import user.profile.model.workout.UserProfile;
import rx.Single;
import rx.Subscription;

public final class ScheduleWorkoutClickListener implements View.OnClickListener {
    public ScheduleWorkoutClickListener(ScheduleWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScheduleWorkoutActivity activity2 = this.activity;

        // The day selector is looked up through the activity's view cache; its selected days
        // become the week days on which workouts are placed.
        DaySelectorWidget daySelector = (DaySelectorWidget) activity2._$_findCachedViewById(ViewIds.workout_days_widget);
        Set<Integer> selectedDays = daySelector.getSelectedDays();

        ScheduleWorkoutActivity activity3 = this.activity;
        Timestamp startDate = activity3.startDate;
        // startDate, endDate and presenter are late-initialised on the activity; reading one
        // before it is set throws UninitializedPropertyAccessException instead of passing null on.
        if (startDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("startDate");
            throw null;
        }
        Timestamp endDate = activity3.endDate;
        if (endDate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("endDate");
            throw null;
        }
        List<UserProfile> workouts = activity3.getWorkouts();

        ScheduleOptions scheduleOptions = new ScheduleOptions(startDate, endDate, selectedDays, workouts);

        SchedulePresenter presenter = this.activity.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        // Only the two dates and the day set are null-checked when the options are unpacked again;
        // the workout list is passed on as it is.
        Intrinsics.checkParameterIsNotNull(scheduleOptions, "scheduleOptions");
        Timestamp startDate2 = scheduleOptions.startDate;
        if (startDate2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Timestamp endDate2 = scheduleOptions.endDate;
        if (endDate2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Set selectedDays2 = scheduleOptions.selectedDays;
        if (selectedDays2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        List workouts2 = scheduleOptions.workouts;

        SchedulePresenter presenter2 = presenter;

        // The action gets startDate as its fallback date, which ScheduleOnTimeSelected shows when
        // no scheduled workout carries a timestamp.
        ScheduleWorkoutAction action = new ScheduleWorkoutAction<>(presenter2, workouts2, startDate2);

        SchedulePresenter.ScheduleView view2 = presenter2.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // Progress is shown before the load starts and stays until the instance lookup finishes and
        // the screen closes.
        view2.showProgress();

        PlanDefinitionRepository repository = presenter2.planDefinitionRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
            throw null;
        }
        SchedulePresenter.ScheduleView view3 = presenter2.view;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
        // The plan must be loaded before any workout can be scheduled, so ScheduleAllWorkoutsFunc
        // runs inside flatMap on the lookup, and its output then reaches the action below.
        Single flatMap = repository.getPlanDefinition(view3.getPlanId()).flatMap(new ScheduleAllWorkoutsFunc<>(presenter2, workouts2, startDate2, endDate2, selectedDays2));
        Intrinsics.checkExpressionValueIsNotNull(flatMap, "planDefinitionRepository\u2026, it) }\n                }");

        // Adding the subscription to the presenter's CompositeSubscription lets it be unsubscribed
        // together with the presenter's other subscriptions.
        Subscription flatMapSub = ViewUtils.subscribeNextSafely(flatMap, action);
        presenter2.subscriptions.add(flatMapSub);

    }

    public final ScheduleWorkoutActivity activity;
}
