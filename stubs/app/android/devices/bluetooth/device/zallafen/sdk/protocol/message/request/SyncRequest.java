// Stand-in for the band SDK's sync request (the SDK is not available): the user's gender, age,
// height (cm) and weight (kg) that the band counts with. The SDK's byte format is unknown; the
// packet names the request and its values, which a test can read.
package app.android.devices.bluetooth.device.zallafen.sdk.protocol.message.request;

import app.model.Gender;

public class SyncRequest {
    public final byte[] bytes;

    public SyncRequest(Gender gender, int age, int heightCm, int weightKg) {
        bytes = ("sync:" + gender + "," + age + "," + heightCm + "," + weightKg).getBytes();
    }
}
