/*
 * Watches the WorkManager state of the pull-to-refresh sync and reports a manual sync start to
 * analytics.
 */
package app.home.myplan.presenter;

import androidx.work.WorkInfo;

import app.analytics.events.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkStateHandler extends Lambda<Unit> implements Function1<WorkInfo, Unit> {
   public final MyPlanPresenter presenter;

   @Override
   public Unit invoke(WorkInfo value) {
      WorkInfo info = (WorkInfo) value;
      Intrinsics.checkParameterIsNotNull(info, "it");
      // Only a RUNNING state counts, and only while the view is active; other states, or an
      // inactive view, do nothing, so the tracker is needed only in that case.
      if (info.getState() == WorkInfo.State.RUNNING && MyPlanPresenter.getView(presenter).isActive()) {
         AnalyticsTracker tracker = presenter.analyticsInteractor;
         if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
            throw null;
         }
         // The fixed source label marks a sync started by hand from this screen.
         tracker.trackSyncStarted("manual_my_plan");
      }
      return Unit.INSTANCE;
   }

   public WorkStateHandler(MyPlanPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
