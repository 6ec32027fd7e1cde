/*
 * Kotlin callback given the days chosen for a future plan. It collects the ids of the presenter's
 * current activities, builds one ActivityOriginResolver request per day, zips all the requests and
 * subscribes FuturePlanDaysConfirmation to report the combined result.
 */
package app.diary.futureplan.presentation;

import activity.origin.ActivityOriginResolver;
import app.activity.mapping.Activity2;
import app.units.Timestamp;
import app.ui.extensions.ViewUtils;
import app.ui.login.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PlanDaysHandler extends Lambda<Unit> implements Function1<List<? extends Timestamp>, Unit> {
    public final TrainingDetailsPresenter presenter;

    public PlanDaysHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<? extends Timestamp> planDays) {
        Intrinsics.checkParameterIsNotNull(planDays, "planDays");
        TrainingDetailsPresenter trainingDetailsPresenter = this.presenter;
        Iterable<Activity2> iterable = trainingDetailsPresenter.activities;
        ArrayList<Long> activityIds = new ArrayList<>(CollectionUtils.mapSize(iterable, 10));
        for (Activity2 activity : iterable) {
            // Ids are taken in the order of the presenter's activity list, and that single id list
            // is shared by every day's request.
            activityIds.add(activity.id);
        }
        ArrayList originRequests = new ArrayList<>(CollectionUtils.mapSize(planDays, 10));
        for (Timestamp timestamp : planDays) {
            // With 3 plan days, this creates 3 requests, each pairing the full id list with one
            // day.
            originRequests.add(new ActivityOriginResolver(activityIds, timestamp).resolve());
        }
        // The confirmation receives the zipped list of results, so its count equals the number of
        // plan days.
        ViewUtils.subscribeSafely(ViewUtils.zipList(originRequests), new FuturePlanDaysConfirmation(this));
        return Unit.INSTANCE;
    }
}
