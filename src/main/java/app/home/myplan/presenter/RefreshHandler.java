/*
 * Runs when the sync started by a pull to refresh finishes its callbacks: it stops the refresh
 * spinner, reloads habits while the view is active, then hides the loading indicator.
 */
package app.home.myplan.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshHandler extends Lambda<Unit> implements Function0<Unit> {
   public final MyPlanPresenter presenter;

   @Override
   public Unit invoke() {
      MyPlanPresenter.getView(presenter).hideRefreshing();
      if (MyPlanPresenter.getView(presenter).isActive()) {
         presenter.loadHabitWeeks();
      }
      // Runs in both branches, after loadHabitWeeks has returned.
      MyPlanPresenter.getView(presenter).hideLoading();
      return Unit.INSTANCE;
   }

   public RefreshHandler(MyPlanPresenter presenter) {
      super(0);
      this.presenter = presenter;
   }
}
