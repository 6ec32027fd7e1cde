package zallafen.device;

/**
 * A wearable or scale of the partner device family that the app can pair with. Each device type
 * names its settings row (name, subtitle, thumbnail), the shop page where it can be bought, the
 * Bluetooth name pattern the scan looks for and the address it was paired under.
 */
public abstract class ZallaFenDevice {

    /** The device types, in the order their settings are stored: One, Go, Onyx, Pulse. */
    public enum Type {
        ONE,
        GO,
        ONYX,
        PULSE
    }

    public abstract Type getDeviceType();

    /** String resource of the device's name. */
    public abstract int getNameResId();

    /** String resource of the line under the device's name. */
    public abstract int getSubtitleResId();

    /** Drawable resource of the device's picture. */
    public abstract int getThumbResId();

    /** The shop page of the device; null when it can't be bought from the app. */
    public abstract String getBuyUrl();

    /** Whether the device is offered to this user. */
    public abstract boolean isEnabled();

    /** Whether this phone can connect to the device. */
    public abstract boolean isSupported();

    /** Regular expression that the Bluetooth names of this device type match. */
    public abstract String getNamePattern();

    /** The Bluetooth address of the paired device; null when none is paired. */
    public abstract String getMacAddress();
}
