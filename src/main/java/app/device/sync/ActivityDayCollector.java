/*
 * Appends every daily activity the presenter emits to the service's shared activities list, which
 * SyncDataAction later sorts and saves when the presenter signals completion.
 */
package app.device.sync;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import rx.functions.Action1;

public class ActivityDayCollector implements Action1<ProgressActivity> {
  public final SyncService service;

  public ActivityDayCollector(SyncService service) {
    this.service = service;
  }

  @Override public void call(ProgressActivity activityForDay) {
    service.activities.add(activityForDay);
  }
}
