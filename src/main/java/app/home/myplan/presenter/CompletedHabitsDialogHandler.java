/*
 * Forwards a list of habit progress groups to the presenter's HabitCompletionNotifier as a
 * one-argument Kotlin function that returns Unit.
 */
package app.home.myplan.presenter;

import java.util.List;

import app.habit.HabitCompletionNotifier;
import app.habit.model.HabitProgressGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompletedHabitsDialogHandler extends Lambda<Unit> implements Function1<List<? extends HabitProgressGroup>, Unit> {
   public final MyPlanPresenter presenter;

   @Override
   public Unit invoke(List<? extends HabitProgressGroup> value) {
      List habitWeeks = (List) value;
      MyPlanPresenter presenter = this.presenter;
      // A null list fails this not-null check and throws before the notifier is read.
      Intrinsics.checkExpressionValueIsNotNull(habitWeeks, "it");
      // The notifier is read from the presenter on each call, so it must be set before the first
      // list arrives, or an uninitialized-property exception is thrown.
      HabitCompletionNotifier notifier = presenter.habitCompletedDialogInteractor;
      if (notifier == null) {
         Intrinsics.throwUninitializedPropertyAccessException("habitCompletedDialogInteractor");
         throw null;
      }
      notifier.notifyCompletedHabits(habitWeeks);
      return Unit.INSTANCE;
   }

   public CompletedHabitsDialogHandler(MyPlanPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
