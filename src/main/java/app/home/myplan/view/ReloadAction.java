/*
 * Wraps a call to the fragment's setUpToolbar in a no-argument Kotlin function returning Unit.
 */
package app.home.myplan.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda<Unit> implements Function0<Unit> {
   public final HomeMyPlanFragment fragment;

   @Override
   public Unit invoke() {
      fragment.setUpToolbar();
      return Unit.INSTANCE;
   }

   public ReloadAction(HomeMyPlanFragment fragment) {
      // Arity 0 matches Function0.
      super(0);
      this.fragment = fragment;
   }
}
