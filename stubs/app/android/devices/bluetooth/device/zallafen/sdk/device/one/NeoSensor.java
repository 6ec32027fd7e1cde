// Stand-in for the band SDK's One band sensor (the SDK is not available): it keeps the packets the
// app writes to the band, in order, for a test to read; no band is ever reached.
package app.android.devices.bluetooth.device.zallafen.sdk.device.one;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.request.SyncRequest;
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
    }

    public void writeSync(SyncRequest request) {
        syncRequest = request;
        written.add(request.bytes);
    }

    /** The first record the band is asked for. */
    public void setLastRecord(Timestamp time) {
        lastRecord = time;
    }

    public void start() {
        started = true;
    }

    /** The app's band service, asked to connect to the saved band. */
    public Intent getServiceIntent() {
        return commandIntents.connectIntent(commandIntents.getSavedMacAddress());
    }
}
