/*
 * Describes the device to the app: string and image resources, a product URL, a name regex, a list
 * of data names, and whether it can be used on this phone. It also stores the last sync time and
 * reads the saved MAC address from the app's shared preferences under device.neo_health_go keys.
 * The injected fields must be set before use: stringResolver for getBuyUrl, appConfig for
 * isEnabled, and packageManager for isSupported.
 */
package zallafen.go.device;

import android.content.pm.PackageManager;

import app.club.mapping.RalveNorFlags;
import app.security.DeviceCheck.ConfigSource;
import app.security.DeviceCheck.StringListSource;
import app.resources.ResourceProvider;
import app.settings.App;
import app.units.Timestamp;
import app.ui.ids.DrawableIds;
import velrato.android.virtuagym.pro.vondelgym.R;
import zallafen.device.ZallaFenDevice;
import user.profile.UserProfile;

public class ZallaFenGoDevice extends ZallaFenDevice implements ConfigSource, StringListSource {

  public ResourceProvider stringResolver;
  public UserProfile appConfig;
  public PackageManager packageManager;

  public RalveNorFlags preferences;

  @Override
  public Timestamp getConfig() {
    // Reads the key that setLastSyncTime writes; if nothing is saved, the default 0 yields a
    // timestamp of 0 milliseconds.
    long lastSyncDateMilliseconds = App.settings.preferences.getLong("device.neo_health_go.last_sync", 0L);
    return Timestamp.Companion.fromMillis(lastSyncDateMilliseconds);
  }

  @Override
  public int getNameResId() {
    return R.string.neo_health_go_name;
  }

  @Override
  public ZallaFenDevice.Type getDeviceType() {
    return ZallaFenDevice.Type.GO;
  }

  @Override
  public int getSubtitleResId() {
    return R.string.neo_health_go_subtitle;
  }

  @Override
  public String getBuyUrl() {
    return stringResolver.getString(R.string.neo_health_go_buy_url);
  }

  @Override
  public int getThumbResId() {
    return DrawableIds.neo_health_go_thumb;
  }

  @Override
  public boolean isEnabled() {
    // Coaching users never get the device; others get it when they do not use metric units, or
    // when they are metric but the feature.enable_neo_health_go setting is on.
    return !appConfig.hasCoachingFeatures()
      && (!appConfig.isMetric()
          || App.settings.getBoolean("feature.enable_neo_health_go", false));
  }

  @Override
  public boolean isSupported() {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled();
  }

  @Override
  public String getNamePattern() {
    return "^(NH-GO).*";
  }

  @Override
  public String[] getNames() {
    return new String[]{"steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep"};
  }

  @Override
  public String getMacAddress() {
    return App.settings.preferences.getString("device.neo_health_go.mac_address", null);
  }

  public void setLastSyncTime(Timestamp time) {
    long milliSeconds = time.getMillis();
    App.settings.preferences.edit().putLong("device.neo_health_go.last_sync", milliSeconds).apply();
  }
}
