/*
 * Handles the sync result by stopping the view's refresh spinner.
 */
package app.home.myplan.presenter;

import velrato.android.common.structure.domain.sync.worker.SyncWorker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncFinishedHandler extends Lambda<Unit> implements Function1<SyncWorker.SyncResult, Unit> {
   public final MyPlanPresenter presenter;

   @Override
   public Unit invoke(SyncWorker.SyncResult value) {
      // Only the non-null check reads the result; any SyncResult, whatever its outcome, leads to
      // hideRefreshing.
      Intrinsics.checkParameterIsNotNull((SyncWorker.SyncResult) value, "it");
      MyPlanPresenter.getView(presenter).hideRefreshing();
      return Unit.INSTANCE;
   }

   public SyncFinishedHandler(MyPlanPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
