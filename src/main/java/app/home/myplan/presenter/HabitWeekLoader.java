/*
 * Turns each incoming Unit into a new request for the current period's habit activities, as an
 * RxJava Func1.
 */
package app.home.myplan.presenter;

import app.habit.HabitActivityLoader;
import app.units.Timestamp;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

public final class HabitWeekLoader<T, R> implements Func1 {
   public final MyPlanPresenter presenter;

   @Override
   public Object call(Object value) {
      Unit unit = (Unit) value;
      // The Unit carries no data. The loader is read from the presenter at call time and must
      // already be set, otherwise an uninitialized-property exception is thrown.
      HabitActivityLoader habitWeekInteractor = presenter.habitWeekInteractor;
      if (habitWeekInteractor == null) {
         Intrinsics.throwUninitializedPropertyAccessException("habitWeekInteractor");
         throw null;
      }
      return habitWeekInteractor.loadHabitActivities(Timestamp.Companion.getCurrentPeriod());
   }

   public HabitWeekLoader(MyPlanPresenter presenter) {
      this.presenter = presenter;
   }
}
