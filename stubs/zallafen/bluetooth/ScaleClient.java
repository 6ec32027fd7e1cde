// Stand-in for the Onyx scale's Bluetooth connection (a device): only a scale a test placed in range answers, with the weighing the test gave it.
package zallafen.bluetooth;

import java.util.HashMap;
import java.util.Map;

import app.zallafen.device.onyx.measurement.ZallaFenOnyxMeasurement;

/** The scale: a scale in range at the paired address sends the weighing of the member standing on it. */
public final class ScaleClient {

    private static final Map<String, ZallaFenOnyxMeasurement> scalesInRange = new HashMap<>();

    private ScaleClient() {
    }

    /** A test puts the scale with this address in range; it weighs the member as given. */
    public static void placeScaleInRange(String macAddress, ZallaFenOnyxMeasurement weighing) {
        scalesInRange.put(macAddress, weighing);
    }

    /** Takes every scale out of range. */
    public static void clearScales() {
        scalesInRange.clear();
    }

    /** Connects to the scale at the address and takes a weighing; null when no scale answers there. */
    public static ZallaFenOnyxMeasurement measure(String macAddress) {
        return macAddress == null ? null : scalesInRange.get(macAddress);
    }
}
