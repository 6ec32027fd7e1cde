// Stand-in for the band SDK's command (the SDK is not available): the band's clock format. The SDK's
// byte format is unknown; the packet names the command and its value, which a test can read.
package app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.command;

public class TimeFormatCommand {
    public enum TimeFormat { _12_HOUR, _24_HOUR }

    public final byte[] bytes;

    public TimeFormatCommand(TimeFormat format) {
        bytes = ("time_format:" + format).getBytes();
    }
}
