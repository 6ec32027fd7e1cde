// Where a Bluetooth LE device is reached: its address and the GATT service, characteristics and descriptor the app talks through.
package app.core.device.hardware.ble.connection;

import java.util.UUID;

/**
 * The device's MAC address with the service that carries the protocol, the characteristic packets
 * are written to, the one the device answers on and that one's notification descriptor.
 */
public final class GattConnectionConfig {

    public final String macAddress;
    public final UUID serviceUuid;
    public final UUID writeUuid;
    public final UUID notifyUuid;
    public final UUID descriptorUuid;

    public GattConnectionConfig(String macAddress, UUID serviceUuid, UUID writeUuid, UUID notifyUuid, UUID descriptorUuid) {
        this.macAddress = macAddress;
        this.serviceUuid = serviceUuid;
        this.writeUuid = writeUuid;
        this.notifyUuid = notifyUuid;
        this.descriptorUuid = descriptorUuid;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
