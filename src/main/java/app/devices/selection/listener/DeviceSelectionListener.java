package app.devices.selection.listener;

import app.devices.selection.DeviceAddress;

/**
 * Told which of the found devices the user picked.
 */
public interface DeviceSelectionListener {

  void onDeviceSelected(DeviceAddress device);
}
