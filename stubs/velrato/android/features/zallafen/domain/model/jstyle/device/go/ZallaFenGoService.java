// Stand-in for the Go band's Bluetooth service (the band's SDK is not available): reaches no band.
package velrato.android.features.zallafen.domain.model.jstyle.device.go;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.util.CommonUtils;
import zallafen.go.device.ZallaFenGoEventRelay;

/**
 * Stand-in for the Go band's Bluetooth service (the band's SDK is not available): it takes the
 * command intents, reaches no band, reports the sync as cancelled and stops.
 */
public class ZallaFenGoService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent != null ? intent.getAction() : null;
    CommonUtils.logDebug("ZallaFenGoService : " + action);
    if ("action_connect".equals(action) || "action_schedule_packet".equals(action)) {
      // No band can be reached: listeners hear that the sync ended without data.
      ZallaFenGoEventRelay.errorSubject.onNext(null);
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
