// The GATT ids of the activity band's sync protocol.
package app.core.device.hardware.watch.protocol.band.sync.config;

import java.util.UUID;

/**
 * The band answers on the notify characteristic once its client configuration descriptor enables
 * notifications; commands go to the write characteristic. Both sit in one vendor service.
 */
public final class ConnectionConstants {

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    /** The standard client characteristic configuration descriptor. */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private ConnectionConstants() {
    }
}
