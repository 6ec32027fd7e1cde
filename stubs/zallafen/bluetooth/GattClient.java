// Stand-in for the band's Bluetooth GATT connection (a device): a test places a band in range and makes it report heart rates.
package zallafen.bluetooth;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashSet;
import java.util.Set;

import app.core.device.hardware.ble.connection.GattConnectionConfig;
import app.device.sync.Packet;

/**
 * Stand-in for the band's GATT connection. Only a band a test placed in range answers: it connects,
 * is ready to measure, acknowledges the heart-rate mode (44) and measuring (25) commands as the band
 * does, and while it measures it reports each heart rate the test gives it as a packet 44.
 */
public class GattClient {

    /** Told when a disconnect asked for has closed the connection. */
    public interface ConnectionCallback {
        void onConnectionClosed();
    }

    /** What the app hears from the band. */
    public interface SyncDeviceCallback {
        void onConnected();

        void onDisconnected();

        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

        /** The band's notifications are on: it can be asked to measure. */
        void startMeasuring();

        void stopMeasuring();
    }

    private static final Set<String> bandsInRange = new HashSet<>();
    private static GattClient measuringClient;

    private GattConnectionConfig config;
    private SyncDeviceCallback callback;

    /** A test puts the band with this address in range. */
    public static void placeBandInRange(String macAddress) {
        bandsInRange.add(macAddress);
    }

    /** Takes every band out of range and ends any measuring. */
    public static void clearBands() {
        bandsInRange.clear();
        measuringClient = null;
    }

    /** The measuring band reports a heart rate; false when no band measures. */
    public static boolean reportHeartRate(int beatsPerMinute) {
        GattClient client = measuringClient;
        if (client == null || client.callback == null) {
            return false;
        }
        client.answer(new byte[]{44, (byte) beatsPerMinute});
        return true;
    }

    public void connect(GattConnectionConfig config, SyncDeviceCallback callback) {
        if (config.macAddress == null || !bandsInRange.contains(config.macAddress)) {
            // Nothing answers: the connection attempt just goes unanswered.
            return;
        }
        this.config = config;
        this.callback = callback;
        callback.onConnected();
        callback.startMeasuring();
    }

    public void sendPacket(Packet packet) {
        if (callback == null) {
            return;
        }
        boolean on = packet.data.length > 1 && packet.data[1] != 0;
        if (packet.getType() == 44) {
            answer(new byte[]{44, 0});
        } else if (packet.getType() == 25) {
            measuringClient = on ? this : null;
            answer(new byte[]{25, 0});
        }
    }

    public void disconnect(ConnectionCallback connectionCallback) {
        if (measuringClient == this) {
            measuringClient = null;
        }
        callback = null;
        config = null;
        if (connectionCallback != null) {
            connectionCallback.onConnectionClosed();
        }
    }

    private void answer(byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
            config.notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(value);
        callback.onCharacteristicChanged(characteristic);
    }
}
