/*
 * Kotlin callback taking a Boolean flag. When the flag is true, it pushes the size of the
 * presenter's current activity list to the view as the item count; when it is false, it does
 * nothing.
 */
package app.diary.futureplan.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityCountRefresher extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final TrainingDetailsPresenter presenter;

    public ActivityCountRefresher(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean bool) {
        // Unboxing requires a non-null Boolean, so a null flag throws.
        if (bool.booleanValue()) {
            TrainingDetailsPresenter.access$getView(this.presenter).setItemCount(this.presenter.activities.size());
        }
        return Unit.INSTANCE;
    }
}
