/*
 * Appends every detailed daily activity the presenter emits to the service's shared
 * detailedActivities list, which SyncDataAction later sorts and turns into sleep metrics on
 * completion.
 */
package app.device.sync;

import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import rx.functions.Action1;

public class DetailedActivityCollector implements Action1<ProgressDetailedActivity> {
  public final SyncService service;

  public DetailedActivityCollector(SyncService service) {
    this.service = service;
  }

  @Override public void call(ProgressDetailedActivity detailedActivity) {
    service.detailedActivities.add(detailedActivity);
  }
}
