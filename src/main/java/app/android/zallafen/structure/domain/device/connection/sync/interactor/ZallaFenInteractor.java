package app.android.zallafen.structure.domain.device.connection.sync.interactor;

import android.content.Context;

import zallafen.band.service.DeviceServiceIntents;
import zallafen.device.ZallaFenDevice;

/**
 * Connects and disconnects a partner band by sending its command intents to the band's service.
 */
public class ZallaFenInteractor {

  public Context context;

  /** A device counts as paired once an address was saved for it. */
  public boolean isPaired(ZallaFenDevice device) {
    return device.getMacAddress() != null;
  }

  /** Asks the band's service to connect to the saved address; false when none is saved. */
  public boolean connect(DeviceServiceIntents intents) {
    String macAddress = intents.getSavedMacAddress();
    if (macAddress == null) {
      return false;
    }
    context.startService(intents.connectIntent(macAddress));
    return true;
  }

  public void disconnect(DeviceServiceIntents intents) {
    context.startService(intents.disconnectIntent());
  }
}
