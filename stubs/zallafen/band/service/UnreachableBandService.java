// Stand-in for the One band's Bluetooth sync service: reaches no band and reports the sync as failed.
package zallafen.band.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.util.CommonUtils;
import velrato.android.devices.zallafen.structure.domain.model.device.bus.ZallaFenDeviceBus;

/**
 * Stand-in for the One band's Bluetooth sync service while its sync parts are not in the build:
 * it takes the command intents, reaches no band, reports the sync as failed and stops.
 */
public class UnreachableBandService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent != null ? intent.getAction() : null;
    CommonUtils.logDebug("UnreachableBandService : " + action);
    if ("action_connect".equals(action) || "action_schedule_packet".equals(action)) {
      ZallaFenDeviceBus.SYNC_FAILED.onNext(null);
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
