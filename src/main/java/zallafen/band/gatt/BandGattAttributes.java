package zallafen.band.gatt;

import java.util.UUID;

import app.core.device.hardware.watch.protocol.band.sync.config.ConnectionConstants;

/** The band's GATT service and characteristics: the same vendor service the band sync talks to. */
public final class BandGattAttributes {

    public static final UUID SERVICE_UUID = ConnectionConstants.SERVICE_UUID;
    public static final UUID WRITE_CHARACTERISTIC_UUID = ConnectionConstants.WRITE_UUID;
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = ConnectionConstants.NOTIFY_UUID;
    public static final UUID DESCRIPTOR_UUID = ConnectionConstants.DESCRIPTOR_UUID;

    private BandGattAttributes() {
    }
}
