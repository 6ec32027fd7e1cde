/*
 * Builds the intents that drive the one band's Bluetooth service, and keeps the band's address and
 * name in the shared preferences. Each command gets its intent from serviceIntents and sets an
 * action string. Connect adds the address as an extra, and packet commands add the packet bytes.
 * serviceIntents has to be set before any command is built, or the call throws a
 * NullPointerException. setCurrentDeviceAddress writes the key that getSavedMacAddress reads back.
 */
package zallafen.one.device;

import android.content.Intent;

import androidx.annotation.Nullable;

import app.device.sync.Packet;
import app.settings.App;
import zallafen.band.service.DeviceServiceIntents;
import zallafen.band.service.ServiceIntentProvider;

/**
 * The command intents for the one band's Bluetooth service, and the band's pairing data in the
 * preferences ("device.neo_health_one.*").
 */
public class ZallaFenOneCommandIntents extends DeviceServiceIntents {

  public ServiceIntentProvider serviceIntents;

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
    // Only the packet's data bytes go into the intent, not the Packet object itself.
    intent.putExtra("extra_packet", packet.data);
    intent.setAction("action_schedule_packet");
    return intent;
  }

  @Nullable
  @Override
  public String getSavedMacAddress() {
    return App.settings.preferences.getString("device.neo_health_one.mac_address", null);
  }

  public void setCurrentDeviceAddress(String macAddress) {
    App.settings.preferences.edit().putString("device.neo_health_one.mac_address", macAddress).apply();
  }

  public void setDeviceName(String name) {
    App.settings.preferences.edit().putString("device.neo_health_one.name", name).apply();
  }
}
