/*
 * Kotlin callback that forwards a list of HabitProgressGroup to the presenter's
 * HabitCompletionNotifier.
 */
package app.diary.futureplan.presentation;

import app.habit.model.HabitProgressGroup;
import app.habit.HabitCompletionNotifier;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HabitCompletedHandler extends Lambda<Unit> implements Function1<List<? extends HabitProgressGroup>, Unit> {
    public final TrainingDetailsPresenter presenter;

    public HabitCompletedHandler(TrainingDetailsPresenter trainingDetailsPresenter) {
        super(1);
        this.presenter = trainingDetailsPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<? extends HabitProgressGroup> list) {
        // An empty list is still passed on; only null is rejected.
        Intrinsics.checkParameterIsNotNull(list, "it");
        HabitCompletionNotifier habitCompletionNotifier = this.presenter.habitCompletionNotifier;
        // The notifier is a late-set field. If it was never assigned, this throws an
        // uninitialized-property exception whose message carries the name
        // habitCompletedDialogInteractor.
        if (habitCompletionNotifier != null) {
            habitCompletionNotifier.notifyCompletedHabits(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("habitCompletedDialogInteractor");
        throw null;
    }
}
