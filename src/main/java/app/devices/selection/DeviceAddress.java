package app.devices.selection;

/**
 * A Bluetooth device found by the scan: its advertised name and its address.
 */
public class DeviceAddress {

  public final String name;
  public final String macAddress;

  public DeviceAddress(String name, String macAddress) {
    this.name = name;
    this.macAddress = macAddress;
  }

  @Override
  public String toString() {
    return name + " (" + macAddress + ")";
  }
}
