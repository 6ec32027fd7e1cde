// Stand-in for the band SDK's One band analytics (the SDK is not available); the app holds one but
// calls nothing on it.
package app.android.devices.bluetooth.device.zallafen.sdk.device.one;

public class ZallaFenAnalytics {
}
