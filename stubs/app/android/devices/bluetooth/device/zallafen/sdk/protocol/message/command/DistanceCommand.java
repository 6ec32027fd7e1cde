// Stand-in for the band SDK's command (the SDK is not available): the distance unit the band shows.
// The SDK's byte format is unknown; the packet names the command and its value, which a test can read.
package app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command;

import app.units.DistanceUnit;

public class DistanceCommand {
    public final byte[] bytes;

    public DistanceCommand(DistanceUnit unit) {
        bytes = ("distance:" + unit).getBytes();
    }
}
