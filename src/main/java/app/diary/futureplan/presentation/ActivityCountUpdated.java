/*
 * Kotlin callback for a list of Activity2 that stores only the list's size as the presenter's
 * activity count. Unlike ActivityListUpdated, it does not keep the list itself.
 */
package app.diary.futureplan.presentation;

import app.activity.mapping.Activity2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCountUpdated extends Lambda<Unit> implements Function1<List<? extends Activity2>, Unit> {
    public final TrainingDetailsPresenter presenter;

    public ActivityCountUpdated(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<? extends Activity2> list) {
        // A null list is rejected here. An empty list sets the count to 0.
        Intrinsics.checkParameterIsNotNull(list, "it");
        TrainingDetailsPresenter.access$setActivityCount(this.presenter, list.size());
        return Unit.INSTANCE;
    }
}
