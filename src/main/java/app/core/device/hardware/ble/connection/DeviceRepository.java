// The Bluetooth LE connection to a band: connects to its GATT server, writes packets and hands its answers to the sync.
package app.core.device.hardware.ble.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import app.device.sync.Packet;
import app.util.CommonUtils;

/**
 * One GATT connection at a time. After connecting, the services are discovered and notifications
 * of the notify characteristic are enabled; then sending may start ({@link
 * SyncDeviceCallback#onSendStarted()}). Every notification goes to the sync callback.
 */
public class DeviceRepository {

    /** What the sync hears from the connection. */
    public interface SyncDeviceCallback {
        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

        void onDisconnected();

        void onSendStarted();

        /** The device was already connected to this app: another sync holds the connection. */
        void onConnected();

        /** A written packet reached the device. */
        void onCompleted();
    }

    /** Told once a requested disconnect has closed the connection. */
    public interface ConnectionCallback {
        void onConnectionClosed();
    }

    private static final String TAG = "DeviceRepository";

    public final Context context;
    private BluetoothGatt gatt;
    private GattConnectionConfig config;
    private SyncDeviceCallback callback;
    private ConnectionCallback closeCallback;

    public DeviceRepository(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /** Connects to the device of the config; without Bluetooth the sync is told it is disconnected. */
    public void connect(GattConnectionConfig config, SyncDeviceCallback callback) {
        if (gatt != null && this.config != null && this.config.macAddress.equals(config.macAddress)) {
            callback.onConnected();
            return;
        }
        this.config = config;
        this.callback = callback;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(config.macAddress)) {
            CommonUtils.logMessage(TAG, "Bluetooth unavailable, cannot connect to " + config.macAddress);
            callback.onDisconnected();
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(config.macAddress);
        gatt = device.connectGatt(context, false, gattCallback);
    }

    /** Closes the connection; the callback (may be null) hears when it is closed. */
    public void disconnect(ConnectionCallback closeCallback) {
        this.closeCallback = closeCallback;
        if (gatt == null) {
            connectionClosed();
        } else {
            gatt.disconnect();
        }
    }

    /** Writes the packet to the write characteristic; false when it could not be handed over. */
    public boolean writePacket(Packet packet) {
        BluetoothGattCharacteristic characteristic = characteristic(config == null ? null : config.writeUuid);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(packet.data);
        return gatt.writeCharacteristic(characteristic);
    }

    private BluetoothGattCharacteristic characteristic(java.util.UUID uuid) {
        if (gatt == null || uuid == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(config.serviceUuid);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void connectionClosed() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        ConnectionCallback closed = closeCallback;
        closeCallback = null;
        if (closed != null) {
            closed.onConnectionClosed();
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt connection, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connection.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                SyncDeviceCallback sync = callback;
                connectionClosed();
                if (sync != null) {
                    sync.onDisconnected();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt connection, int status) {
            BluetoothGattCharacteristic notify = characteristic(config.notifyUuid);
            if (status != BluetoothGatt.GATT_SUCCESS || notify == null) {
                connection.disconnect();
                return;
            }
            connection.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(config.descriptorUuid);
            if (descriptor == null) {
                callback.onSendStarted();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            connection.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt connection, BluetoothGattDescriptor descriptor, int status) {
            callback.onSendStarted();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt connection, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                callback.onCompleted();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt connection, BluetoothGattCharacteristic characteristic) {
            callback.onCharacteristicChanged(characteristic);
        }
    };
}
