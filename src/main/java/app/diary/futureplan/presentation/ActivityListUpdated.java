/*
 * Kotlin callback for a freshly delivered list of Activity2. It updates both the presenter's
 * activity count and its stored activity list from the same list, which keeps the two in step.
 */
package app.diary.futureplan.presentation;

import app.activity.mapping.Activity2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityListUpdated extends Lambda<Unit> implements Function1<List<? extends Activity2>, Unit> {
    public final TrainingDetailsPresenter presenter;

    public ActivityListUpdated(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<? extends Activity2> activities) {
        Intrinsics.checkParameterIsNotNull(activities, "activities");
        // The count comes from activities.size(), so an empty list yields a count of 0 and an
        // empty stored list; a null list fails the parameter check before either is set.
        TrainingDetailsPresenter.access$setActivityCount(this.presenter, activities.size());
        TrainingDetailsPresenter.access$setActivities(this.presenter, activities);
        return Unit.INSTANCE;
    }
}
