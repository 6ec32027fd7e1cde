package zallafen.onyx.device;

import androidx.annotation.Nullable;

import app.settings.App;

/**
 * The pairing data of the Onyx scale in the preferences ("device.neo_health_onyx.*"): the name
 * and the Bluetooth address of the scale the user picked.
 */
public class ZallaFenOnyxDevice {

  public void setDeviceName(String name) {
    App.settings.preferences.edit().putString("device.neo_health_onyx.name", name).apply();
  }

  @Nullable
  public String getDeviceName() {
    return App.settings.preferences.getString("device.neo_health_onyx.name", null);
  }

  public void setCurrentDeviceAddress(String macAddress) {
    App.settings.preferences.edit().putString("device.neo_health_onyx.mac_address", macAddress).apply();
  }

  @Nullable
  public String getCurrentDeviceAddress() {
    return App.settings.preferences.getString("device.neo_health_onyx.mac_address", null);
  }
}
