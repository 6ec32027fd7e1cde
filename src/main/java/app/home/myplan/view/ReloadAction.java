package app.home.myplan.view;

import t1.Unit;
import t1.v.b.Function0;
import t1.v.c.Lambda;

/**
 * Re-runs the fragment's toolbar setup. It does not reload data.
 */
public final class ReloadAction extends Lambda implements Function0<Unit> {
   public final HomeMyPlanFragment fragment;

   @Override
   public Unit invoke() {
      fragment.setUpToolbar();
      return Unit.INSTANCE;
   }

   public ReloadAction(HomeMyPlanFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
