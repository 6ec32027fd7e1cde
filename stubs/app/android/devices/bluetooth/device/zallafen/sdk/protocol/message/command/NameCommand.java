// Stand-in for the band SDK's command (the SDK is not available): the band's name. The SDK's byte
// format is unknown; the packet names the command and its value, which a test can read.
package app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command;

public class NameCommand {
    public final byte[] bytes;

    public NameCommand(String name) {
        bytes = ("name:" + name).getBytes();
    }
}
