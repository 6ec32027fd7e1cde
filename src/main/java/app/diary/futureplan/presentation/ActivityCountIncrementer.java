/*
 * Kotlin callback for an Activity2 result that sets the presenter's activity count to one and
 * leaves its activity list unchanged.
 */
package app.diary.futureplan.presentation;

import app.activity.mapping.Activity2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCountIncrementer extends Lambda<Unit> implements Function1<Activity2, Unit> {
    public final TrainingDetailsPresenter presenter;

    public ActivityCountIncrementer(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Activity2 activity) {
        Intrinsics.checkParameterIsNotNull(activity, "it");
        // The count is assigned the constant 1 rather than added to, so repeated calls leave it at
        // 1.
        TrainingDetailsPresenter.access$setActivityCount(this.presenter, 1);
        return Unit.INSTANCE;
    }
}
