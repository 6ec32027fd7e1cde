package app.settings.devices;

import app.model.ObservableLoader;

/**
 * Lazily created process-wide registry. getInstance has no synchronization, so concurrent first
 * calls can create two instances.
 */
public class SettingsRegistry extends ObservableLoader {
  public static SettingsRegistry instance = null;
  /**
   * Static, so it is shared no matter which instance is used.
   */
  public static final x2.z.a<Void> subject = x2.z.a.r();

  public static SettingsRegistry getInstance() {
    if (instance == null) {
      instance = new SettingsRegistry();
    }

    return instance;
  }
}
