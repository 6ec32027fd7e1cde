// A stand-in for the remote config service (not served here): nothing is fetched, so every value is the default the app set, else the library's own default.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
  public static final long DEFAULT_VALUE_FOR_LONG = 0L;
  public static final String DEFAULT_VALUE_FOR_STRING = "";

  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  private FirebaseRemoteConfig() {
  }

  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  public synchronized void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
  }

  public synchronized void setDefaultsAsync(Map<String, Object> values) {
    defaults.clear();
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
    }
  }

  public synchronized long getLong(String key) {
    String value = defaults.get(key);
    if (value == null) {
      return DEFAULT_VALUE_FOR_LONG;
    }
    try {
      return Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return DEFAULT_VALUE_FOR_LONG;
    }
  }

  public synchronized String getString(String key) {
    String value = defaults.get(key);
    return value != null ? value : DEFAULT_VALUE_FOR_STRING;
  }

  /**
   * Fetches the config when the last fetch is older than the interval (seconds). The service is not
   * reached here, so the task fails and the values stay the defaults.
   */
  public com.google.android.gms.tasks.Task<Void> fetch(long minimumFetchIntervalInSeconds) {
    return com.google.android.gms.tasks.Tasks.forException(
        new IllegalStateException("The remote config service is not reachable"));
  }

  /** Makes the last fetched values the active ones; with nothing fetched, nothing changes. */
  public com.google.android.gms.tasks.Task<Boolean> activate() {
    return com.google.android.gms.tasks.Tasks.forResult(false);
  }
}
