/*
 * Kotlin callback run when a single Activity2 arrives. It sets the TrainingDetailsPresenter's
 * activity count to one and replaces the presenter's activity list with a one-element list holding
 * that activity.
 */
package app.diary.futureplan.presentation;

import app.activity.mapping.Activity2;
import app.ui.login.CollectionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityAddedHandler extends Lambda<Unit> implements Function1<Activity2, Unit> {
    public final TrainingDetailsPresenter presenter;

    public ActivityAddedHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Activity2 activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The count is fixed at 1 because the list set on the next line holds exactly one element.
        TrainingDetailsPresenter.access$setActivityCount(this.presenter, 1);
        TrainingDetailsPresenter.access$setActivities(this.presenter, CollectionUtils.toSingletonList(activity));
        return Unit.INSTANCE;
    }
}
