// Copies the selected activities of the training details to another day, then confirms through DuplicateActivitiesHandler.
package app.diary.futureplan.presentation;

import java.util.ArrayList;
import java.util.List;

import activity.item.TrainingActivityItem;
import activity.origin.ActivityOriginResolver;
import app.injection.ComponentInjector;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The copies are single activities of the chosen day (they leave the plan the originals are in);
 * the handler gets how many were copied.
 */
public final class DuplicateParent extends Lambda<Unit> implements Function1<Timestamp, Unit> {
    public final TrainingDetailsPresenter this$0;

    public DuplicateParent(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.this$0 = trainingDetailsPresenter;
    }

    @Override
    public Unit invoke(Timestamp day) {
        Intrinsics.checkParameterIsNotNull(day, "day");
        List<Long> localIds = new ArrayList<>();
        for (TrainingActivityItem item : ComponentInjector.toActivityItems(this$0.selectedActivities)) {
            localIds.add(item.activityId);
        }
        this$0.subscriptions.add(ViewUtils.subscribeSafely(
                ViewUtils.runOnBackgroundReturnOnMain(ActivityOriginResolver.copyToDay(localIds, day, false)),
                new DuplicateActivitiesHandler(this, day)));
        return Unit.INSTANCE;
    }
}
