/*
 * Persists device pairing choices: which device names are selected, each type's name and address,
 * and the removal of both when a device is forgotten. Selected names live in one ordered set in
 * AppSettings, which each call reads, changes and writes back in full. Names and addresses go
 * through the per-type intents or device object held in the fields.
 */
package app.settings.devices.model;

import app.club.mapping.RalveNorFlags;

import app.security.DeviceCheck.StringListSource;

import app.devices.selection.DeviceAddress;

import app.settings.AppSettings;

import zallafen.device.ZallaFenDevice;

import zallafen.go.device.ZallaFenGoCommandIntents;

import zallafen.go.device.ZallaFenGoDevice;

import zallafen.one.device.ZallaFenOneCommandIntents;

import zallafen.one.device.ZallaFenOneDevice;

import zallafen.onyx.device.ZallaFenOnyxDevice;

import zallafen.onyx.model.ZallaFen;

import zallafen.pulse.device.ZallaFenPulseCommandIntents;

import zallafen.pulse.device.ZallaFenPulseDevice;

import user.profile.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class DeviceSettingsStore {

  public UserProfile userProfile;
  public RalveNorFlags clubFeatures;

  /**
   * These per-type objects are the write targets that saveDeviceAddress chooses, so each must be
   * set before it runs for that type.
   */
  public ZallaFenOneDevice zallaFenOneDevice;
  public ZallaFenOneCommandIntents zallaFenOneIntents;

  public ZallaFenGoDevice zallaFenGoDevice;
  public ZallaFenGoCommandIntents zallaFenGoIntents;

  public ZallaFenOnyxDevice zallaFenOnyxDevice;
  public ZallaFen zallaFen;

  public ZallaFenPulseDevice zallaFenPulseDevice;
  public ZallaFenPulseCommandIntents zallaFenPulseIntents;

  public void saveSelectedDevices(ZallaFenDevice settings) {
    LinkedHashSet<String> selectedDevices = AppSettings.getSelectedDevices();

    List<String> currentDevices;

    // Settings that are not a StringListSource throw here and fall back to an empty list, so the
    // set is written back unchanged.
    try {
      currentDevices = Arrays.asList(((StringListSource) settings).getNames());
    } catch (ClassCastException e) {
      currentDevices = new ArrayList<>();
    }

    // The LinkedHashSet drops names that are already present and keeps first-insertion order.
    selectedDevices.addAll(currentDevices);
    AppSettings.setSelectedDevices(selectedDevices);
  }

  public void saveDeviceAddress(ZallaFenDevice settings, DeviceAddress device) {
    // Device types by ordinal: 0 One, 1 Go, 2 Onyx, 3 Pulse
    switch (settings.getDeviceType().ordinal()) {
      case 0:
        zallaFenOneIntents.setDeviceName(device.name);
        zallaFenOneIntents.setCurrentDeviceAddress(device.macAddress);
        break;
      case 1:
        zallaFenGoIntents.setDeviceName(device.name);
        zallaFenGoIntents.setCurrentDeviceAddress(device.macAddress);
        break;
      case 2:
        zallaFenOnyxDevice.setDeviceName(device.name);
        zallaFenOnyxDevice.setCurrentDeviceAddress(device.macAddress);
        break;
      case 3:
        // This type stores only the address, not the name. Ordinals beyond 3 fall through
        // untouched.
        zallaFenPulseIntents.setCurrentDeviceAddress(device.macAddress);
    }
  }

  /**
   * Forgets the paired device of this type: its stored name, address and last sync time, and
   * drops its names from the selected devices.
   */
  public void forgetDevice(ZallaFenDevice settings) {
    // Locale.ROOT keeps the lower-casing independent of the device locale. A type named ABC gives
    // keys ending in abc.name, abc.mac_address and abc.last_sync.
    String prefix = "device.neo_health_" + settings.getDeviceType().name().toLowerCase(java.util.Locale.ROOT) + ".";
    app.settings.App.settings.preferences.edit()
        .remove(prefix + "name")
        .remove(prefix + "mac_address")
        .remove(prefix + "last_sync")
        .apply();
    if (settings instanceof StringListSource) {
      LinkedHashSet<String> selectedDevices = AppSettings.getSelectedDevices();
      selectedDevices.removeAll(Arrays.asList(((StringListSource) settings).getNames()));
      AppSettings.setSelectedDevices(selectedDevices);
    }
  }
}
