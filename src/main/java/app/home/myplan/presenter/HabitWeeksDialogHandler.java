/*
 * Passes loaded habit weeks to the presenter's HabitCompletionNotifier; SyncPromptHandler
 * subscribes it to the current period's habit-activity load.
 */
package app.home.myplan.presenter;

import java.util.List;

import app.habit.HabitCompletionNotifier;
import app.habit.model.HabitProgressGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HabitWeeksDialogHandler extends Lambda<Unit> implements Function1<List<? extends HabitProgressGroup>, Unit> {
   public final MyPlanPresenter presenter;

   @Override
   public Unit invoke(List<? extends HabitProgressGroup> value) {
      List habitWeeks = (List) value;
      // A null list throws here, before the notifier is touched; otherwise the notifier must
      // already be set on the presenter, or the next check throws.
      Intrinsics.checkParameterIsNotNull(habitWeeks, "habitWeeks");
      HabitCompletionNotifier notifier = presenter.habitCompletedDialogInteractor;
      if (notifier == null) {
         Intrinsics.throwUninitializedPropertyAccessException("habitCompletedDialogInteractor");
         throw null;
      }
      notifier.notifyCompletedHabits(habitWeeks);
      return Unit.INSTANCE;
   }

   public HabitWeeksDialogHandler(MyPlanPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
