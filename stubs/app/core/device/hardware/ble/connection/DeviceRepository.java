// Stand-in for the One band's Bluetooth LE connection (a device): only a band a test placed in range connects, and it answers the sync's commands with the days the test gave it.
package app.core.device.hardware.ble.connection;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.android.devices.bluetooth.connection.state.SyncManager;
import app.device.sync.Packet;
import app.util.CommonUtils;

/**
 * Stand-in for the band's GATT connection. A band in range connects at once and is ready to take
 * packets; each written packet is answered a moment later, from another thread, as the band
 * answers: the day request (7) with the two packets of that day (or "no data"), the detailed day
 * request (67) with "no data", every other command with its own command byte. A band out of range
 * never connects: the sync hears that the connection is gone.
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

    /** One day a band holds: its date and what it counted. */
    public static final class BandDay {
        final Calendar date;
        final int steps;
        final int calories;
        final int activeMinutes;
        final int distanceHundredthsKm;

        public BandDay(Calendar date, int steps, int calories, int activeMinutes, int distanceHundredthsKm) {
            this.date = date;
            this.steps = steps;
            this.calories = calories;
            this.activeMinutes = activeMinutes;
            this.distanceHundredthsKm = distanceHundredthsKm;
        }
    }

    private static final Map<String, List<BandDay>> bandsInRange = new HashMap<>();

    public final Context context;
    private GattConnectionConfig config;
    private SyncDeviceCallback callback;

    public DeviceRepository(Context context) {
        this.context = context;
    }

    /** A test puts the band with this address in range; its days, today first (day index 0). */
    public static void placeBandInRange(String macAddress, BandDay... days) {
        List<BandDay> list = new ArrayList<>();
        java.util.Collections.addAll(list, days);
        bandsInRange.put(macAddress, list);
    }

    /** Takes every band out of range. */
    public static void clearBands() {
        bandsInRange.clear();
    }

    public boolean isConnected() {
        return callback != null;
    }

    public void connect(GattConnectionConfig config, SyncDeviceCallback callback) {
        if (this.callback != null && this.config != null && this.config.macAddress.equals(config.macAddress)) {
            callback.onConnected();
            return;
        }
        if (config.macAddress == null || !bandsInRange.containsKey(config.macAddress)) {
            CommonUtils.logMessage("DeviceRepository", "no band in range at " + config.macAddress);
            callback.onDisconnected();
            return;
        }
        this.config = config;
        this.callback = callback;
        callback.onSendStarted();
        // The band SDK's sync manager hears that the band connected.
        new SyncManager().setConnected(true);
    }

    /** Closes the connection; the callback (may be null) hears when it is closed. */
    public void disconnect(ConnectionCallback closeCallback) {
        callback = null;
        config = null;
        if (closeCallback != null) {
            closeCallback.onConnectionClosed();
        }
    }

    /** Hands the packet to the band; false when no band is connected. */
    public boolean writePacket(Packet packet) {
        final SyncDeviceCallback connected = callback;
        final GattConnectionConfig connectedConfig = config;
        if (connected == null) {
            return false;
        }
        final List<byte[]> answers = answersTo(bandsInRange.get(connectedConfig.macAddress), packet.data);
        rx.Observable.timer(20, TimeUnit.MILLISECONDS).subscribe(tick -> {
            for (byte[] answer : answers) {
                if (callback != connected) {
                    return;
                }
                BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                        connectedConfig.notifyUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_READ);
                characteristic.setValue(answer);
                connected.onCharacteristicChanged(characteristic);
            }
        });
        return true;
    }

    private static List<byte[]> answersTo(List<BandDay> days, byte[] command) {
        List<byte[]> answers = new ArrayList<>();
        byte type = command[0];
        int index = command.length > 1 ? command[1] : 0;
        if (type == 7) {
            if (days == null || index < 0 || index >= days.size()) {
                answers.add(new byte[]{7, (byte) 0xff});
            } else {
                BandDay day = days.get(index);
                byte[] first = new byte[13];
                first[0] = 7;
                first[1] = (byte) index;
                first[2] = bcd(day.date.get(Calendar.YEAR) % 100);
                first[3] = bcd(day.date.get(Calendar.MONTH) + 1);
                first[4] = bcd(day.date.get(Calendar.DAY_OF_MONTH));
                putLittleEndian(first, 5, 4, day.steps);
                putLittleEndian(first, 9, 2, day.calories);
                putLittleEndian(first, 11, 2, day.activeMinutes);
                byte[] second = new byte[10];
                second[0] = 7;
                second[1] = (byte) index;
                putLittleEndian(second, 2, 4, day.distanceHundredthsKm);
                answers.add(first);
                answers.add(second);
            }
        } else if (type == 67) {
            answers.add(new byte[]{67, (byte) 0xff});
        } else {
            answers.add(new byte[]{type});
        }
        return answers;
    }

    private static byte bcd(int value) {
        return (byte) (((value / 10) << 4) | (value % 10));
    }

    private static void putLittleEndian(byte[] data, int offset, int length, int value) {
        for (int i = 0; i < length; i++) {
            data[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
