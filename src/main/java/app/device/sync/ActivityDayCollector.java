package app.device.sync;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import x2.t.b;

/**
 * Appends every day's activity from the presenter to the service list, which is read when sync
 * completes.
 */
public class ActivityDayCollector implements b<ProgressActivity> {
  public final SyncService service;

  public ActivityDayCollector(SyncService service) {
    this.service = service;
  }

  @Override public void call(ProgressActivity activityForDay) {
    service.activities.add(activityForDay);
  }
}
