/*
 * Builds intents for the device service by taking a fresh base intent from serviceIntents and
 * tagging it with an action string, plus an extra for connect and for packet scheduling. It also
 * reads and writes the saved device address and name in the app's shared preferences.
 */
package zallafen.go.device;

import android.content.Intent;

import androidx.annotation.Nullable;

import app.settings.App;
import zallafen.band.service.DeviceServiceIntents;
import app.device.sync.Packet;

public class ZallaFenGoCommandIntents extends DeviceServiceIntents {

  /**
   * Must be set before any intent method is called, since each one starts from its
   * getServiceIntent.
   */
  public ZallaFenGoServiceIntents serviceIntents;

  @Override
  public Intent connectIntent(String macAddress) {
    Intent intent = serviceIntents.getServiceIntent();
    intent.putExtra("extra_mac_address", macAddress);
    intent.setAction("action_connect");
    return intent;
  }

  @Override
  public Intent disconnectIntent() {
    return serviceIntents.getServiceIntent().setAction("action_disconnect");
  }

  @Override
  public Intent clearQueueIntent() {
    return serviceIntents.getServiceIntent().setAction("action_clear_queue");
  }

  @Override
  public Intent schedulePacketIntent(Packet packet) {
    Intent intent = serviceIntents.getServiceIntent();
    // Only the packet's raw data bytes travel in the extra.
    intent.putExtra("extra_packet", packet.data);
    intent.setAction("action_schedule_packet");
    return intent;
  }

  @Nullable
  @Override
  public String getSavedMacAddress() {
    // Uses the same preference key as ZallaFenGoDevice.getMacAddress, so both see the same saved
    // address.
    return App.settings.preferences.getString("device.neo_health_go.mac_address", null);
  }

  public void setCurrentDeviceAddress(String macAddress) {
    App.settings.preferences.edit().putString("device.neo_health_go.mac_address", macAddress).apply();
  }

  public void setDeviceName(String name) {
    App.settings.preferences.edit().putString("device.neo_health_go.name", name).apply();
  }
}
