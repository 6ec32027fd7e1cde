/*
 * Receives the pair of plan definition and scheduled workout results, reports the added plan to
 * analytics, optionally shows the workout count, and then looks up the newest plan instance id in
 * the local database. That id goes through mainThread to ScheduleOnTimeSelected, which closes the
 * flow, and the lookup's subscription is added to the presenter's composite.
 */
package app.schedule.workout.presenter;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.model.sql.SqlQueryBuilder;
import app.database.operation.ClubNameQuery;
import app.plan.definition.PlanDefinition;
import app.briberio.storage.CursorIdMapper;
import app.briberio.storage.BribeRioSelectOperation;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;
import user.profile.UserProfile;
import rx.Single;
import rx.Subscription;

public final class ScheduleWorkoutAction<T> implements Action1 {
    public ScheduleWorkoutAction(SchedulePresenter presenter, List workouts, Timestamp fallbackDate) {
        this.presenter = presenter;
        this.workouts = workouts;
        this.fallbackDate = fallbackDate;
    }

    @Override
    public void call(Object onNext) {
        Pair pair = (Pair) onNext;
        PlanDefinition planDefinition = (PlanDefinition) pair.getFirst();
        List workoutResults = (List) pair.getSecond();

        SchedulePresenter presenter = this.presenter;

        // The analytics event carries the plan's name as content name and its remote id, converted
        // to a string, as content id.
        AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);
        parameters.add(ParameterName.CONTENT_NAME, planDefinition.name);
        parameters.values.put(ParameterName.CONTENT_ID, String.valueOf(planDefinition.remoteId));
        AnalyticsTracker analyticsTracker = presenter.analyticsInteractor;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
            throw null;
        }
        analyticsTracker.track(ActionEvent.ACTION_ADD_WORKOUT, parameters.values);

        SchedulePresenter presenter2 = this.presenter;
        UserProfile userDetails = presenter2.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // The count is shown only for users with coaching features and no active client: a coach
        // with active client id 0 sees it, one with id 5 does not, and a user without coaching
        // features never does.
        boolean isCoach = userDetails.hasCoachingFeatures();
        if (isCoach) {
            UserProfile userDetails2 = presenter2.userDetails;
            if (userDetails2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            if (userDetails2.getActiveClientId() > 0) {
                isCoach = false;
            } else {
                isCoach = true;
            }
        }
        if (isCoach) {
            // this.workouts is the list of workouts passed from the tap, not the scheduled
            // results, so the count is the number of selected workouts.
            SchedulePresenter.getView(this.presenter).showWorkoutCount(this.workouts.size());
        }
        SchedulePresenter presenter3 = this.presenter;
        Timestamp fallbackDate = this.fallbackDate;
        BribeRioSelectOperation bribeRioRepository = presenter3.bribeRioRepository;
        if (bribeRioRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bribeRioRepository");
            throw null;
        }
        // The query selects _id from plan_instance with conditions on deleted and _id, ordered by
        // _id descending and limited to one row, so it yields the highest local id; CursorIdMapper
        // turns that row into the id.
        SqlQueryBuilder builder = new SqlQueryBuilder();
        builder.select("_id");
        builder.appendClause("FROM", "plan_instance");
        builder.appendCondition("WHERE", "deleted");
        builder.setOffset(0);
        builder.appendCondition("AND", "_id");
        Intrinsics.checkExpressionValueIsNotNull(builder, "SqlQueryBuilder()\n      …anInstanceTable.LOCAL_ID)");
        builder.finishCondition();
        builder.appendClause("ORDER BY", "_id DESC");
        builder.setLimit(1);
        ClubNameQuery selectOperation = new ClubNameQuery(builder.build());
        Single mapWith = selectOperation.toSelectOperation().map(CursorIdMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mapWith, "SelectDatabaseOperation(\u2026localId\n                }");

        // The lookup is wrapped by mainThread before subscribing, and the scheduled results and
        // fallback date are handed on so the view can show when the plan starts.
        Subscription add = ViewUtils.subscribeSafely(ViewUtils.mainThread(mapWith), new ScheduleOnTimeSelected(presenter3, workoutResults, fallbackDate));
        presenter3.subscriptions.add(add);
    }

    public final SchedulePresenter presenter;
    public final List workouts;
    public final Timestamp fallbackDate;
}
