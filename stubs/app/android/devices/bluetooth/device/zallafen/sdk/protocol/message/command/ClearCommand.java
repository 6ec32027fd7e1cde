// Stand-in for the band SDK's command (the SDK is not available): clear the band's stored data.
// The SDK's byte format is unknown; the packet names the command, which a test can read.
package app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command;

public class ClearCommand {
    public final byte[] bytes = "clear".getBytes();
}
