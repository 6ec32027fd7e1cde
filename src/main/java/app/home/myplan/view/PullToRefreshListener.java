/*
 * Starts a full sync when the user pulls the swipe-refresh layout, using the same three presenter
 * handlers as MyPlanPresenter.onPullDownToRefresh.
 */
package app.home.myplan.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.myplan.presenter.MyPlanPresenter;
import app.home.myplan.presenter.RefreshHandler;
import app.home.myplan.presenter.SyncFinishedHandler;
import app.home.myplan.presenter.WorkStateHandler;
import app.ui.extensions.ViewUtils;
import app.sync.worker.SyncType;
import app.workers.SyncWorkerManager;
import kotlin.jvm.internal.Intrinsics;

public final class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final HomeMyPlanFragment fragment;

   @Override
   public final void onRefresh() {
      // The presenter is read from the fragment at each refresh, so it must be set before the
      // first pull.
      MyPlanPresenter presenter = fragment.presenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }
      // Both the presenter and its syncWorkerManager are checked, and an uninitialized-property
      // exception names whichever is missing.
      SyncWorkerManager syncWorkerManager = presenter.syncWorkerManager;
      if (syncWorkerManager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("syncWorkerManager");
         throw null;
      }
      // RefreshHandler, SyncFinishedHandler and WorkStateHandler all talk to the presenter's view,
      // so a view must be attached while the sync runs.
      ViewUtils.subscribeWithHandlers(syncWorkerManager.performSyncWork(SyncType.FULL_SYNC.getType()), new RefreshHandler(presenter),
            new SyncFinishedHandler(presenter), new WorkStateHandler(presenter));
   }

   public PullToRefreshListener(HomeMyPlanFragment fragment) {
      this.fragment = fragment;
   }
}
