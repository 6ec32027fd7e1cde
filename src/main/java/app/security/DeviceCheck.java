/*
 * Abstract check whose subclasses report whether something is available and supported, with two
 * source interfaces.
 */
package app.security;

import app.units.Timestamp;

public abstract class DeviceCheck {

    public interface ConfigSource {
        Timestamp getConfig();
    }

    public interface StringListSource {
        String[] getNames();
    }

    public abstract boolean isAvailable();

    public abstract boolean isSupported();
}
