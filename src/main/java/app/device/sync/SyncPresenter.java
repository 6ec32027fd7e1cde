/*
 * Abstract bridge between device parsing and the sync service: SyncState reports parsed days
 * through saveActivity and saveDetailedActivity, and queue progress through setTarget, finishSync
 * or cancelSync, while SyncService subscribes via the observe methods to gather days and start
 * saving on completion.
 */
package app.device.sync;

import app.model.ObservableLoader;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import rx.Subscription;
import rx.functions.Action1;

public abstract class SyncPresenter extends ObservableLoader {

  public abstract void onDeviceConnected();
  public abstract void saveActivity(ProgressActivity activity);
  public abstract void saveDetailedActivity(ProgressDetailedActivity activity);
  public abstract void finishSync();
  public abstract void cancelSync();
  public abstract void setTarget(Integer target);
  public abstract void reset();

  public abstract Subscription observeActivities(Action1<ProgressActivity> action);
  public abstract Subscription observeDetailedActivities(Action1<ProgressDetailedActivity> action);
  public abstract Subscription observeCompletion(Action1 action);
}
