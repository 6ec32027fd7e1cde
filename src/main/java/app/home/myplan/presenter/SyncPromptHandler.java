/*
 * Receives whether the user has any habits. If so, it loads the current period's habit activities
 * and passes them to HabitWeeksDialogHandler. If not, it requests the sync prompt through the
 * presenter's flags.
 */
package app.home.myplan.presenter;

import app.habit.HabitActivityLoader;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Subscription;

public final class SyncPromptHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final MyPlanPresenter presenter;

   @Override
   public Unit invoke(Boolean value) {
      // Unboxing the Boolean throws when a null value arrives.
      if ((Boolean) value) {
         HabitActivityLoader habitWeekInteractor = presenter.habitWeekInteractor;
         if (habitWeekInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("habitWeekInteractor");
            throw null;
         }
         Subscription subscription = ViewUtils.subscribeSafely(ViewUtils.applySchedulers(habitWeekInteractor.loadHabitActivities(Timestamp.Companion.getCurrentPeriod())), new HabitWeeksDialogHandler(presenter));
         // Added to the presenter's subscriptions so the load is cancelled with the presenter's
         // other work.
         presenter.subscriptions.add(subscription);
      } else {
         // Once the prompt has been shown, a later false answer neither sets the flag nor asks
         // again.
         if (!presenter.syncPromptShown) {
            presenter.shouldShowSyncPrompt = true;
            // This still shows nothing while the view is inactive; the flag stays set for a later
            // call.
            presenter.maybeShowSyncPrompt();
         }
      }
      return Unit.INSTANCE;
   }

   public SyncPromptHandler(MyPlanPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
