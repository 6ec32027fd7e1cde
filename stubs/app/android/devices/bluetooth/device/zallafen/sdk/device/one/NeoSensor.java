// Stand-in for the band SDK's One band sensor (the SDK is not available): it hands the packets the
// app writes to the band to the app's band service, and keeps them, in order, for a test to read.
package app.android.devices.bluetooth.device.zallafen.sdk.device.one;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.request.SyncRequest;
import app.device.sync.Packet;
import app.units.Timestamp;
import zallafen.one.device.ZallaFenOneCommandIntents;

public class NeoSensor {

    public Context context;
    public ZallaFenOneCommandIntents commandIntents;
    public final List<byte[]> written = new ArrayList<>();
    public SyncRequest syncRequest;
    public Timestamp lastRecord;
    public boolean started;

    public void write(byte[] packet) {
        written.add(packet);
        context.startService(commandIntents.schedulePacketIntent(new Packet(packet)));
    }

    public void writeSync(SyncRequest request) {
        syncRequest = request;
        write(request.bytes);
    }

    /** The first record the band is asked for. */
    public void setLastRecord(Timestamp time) {
        lastRecord = time;
    }

    /**
     * Asks the band for each day since the last record (today only when it was never synced; the
     * band keeps a week), then for its name, whose answer ends the service's sync.
     */
    public void start() {
        started = true;
        long since = lastRecord == null || lastRecord.getMillis() == 0 ? 0
                : Math.min(6, TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastRecord.getMillis()));
        for (int day = (int) since; day >= 0; day--) {
            write(new byte[]{7, (byte) day});
        }
        write(new byte[]{61});
    }

    /** The app's band service, asked to connect to the saved band. */
    public Intent getServiceIntent() {
        return commandIntents.connectIntent(commandIntents.getSavedMacAddress());
    }
}
