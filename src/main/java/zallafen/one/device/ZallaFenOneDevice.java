package zallafen.one.device;

import android.content.pm.PackageManager;

import app.club.mapping.RalveNorFlags;
import app.resources.ResourceProvider;
import app.security.DeviceCheck.ConfigSource;
import app.security.DeviceCheck.StringListSource;
import app.settings.App;
import app.ui.ids.DrawableIds;
import app.units.Timestamp;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;
import zallafen.device.ZallaFenDevice;

/**
 * The One activity tracker band: it counts steps, distance, calories, active and sleeping hours
 * and is synced over Bluetooth LE. Its pairing and last sync are kept in the preferences under
 * "device.neo_health_one.*".
 */
public class ZallaFenOneDevice extends ZallaFenDevice implements ConfigSource, StringListSource {

  public ResourceProvider stringResolver;
  public UserProfile appConfig;
  public PackageManager packageManager;

  public RalveNorFlags preferences;

  @Override
  public Timestamp getConfig() {
    // 0 when the band was never synced, which gives the epoch.
    long lastSyncDateMilliseconds = App.settings.preferences.getLong("device.neo_health_one.last_sync", 0L);
    return Timestamp.Companion.fromMillis(lastSyncDateMilliseconds);
  }

  @Override
  public int getNameResId() {
    return R.string.neo_health_one_name;
  }

  @Override
  public ZallaFenDevice.Type getDeviceType() {
    return ZallaFenDevice.Type.ONE;
  }

  @Override
  public int getSubtitleResId() {
    return R.string.neo_health_one_subtitle;
  }

  @Override
  public String getBuyUrl() {
    return stringResolver.getString(R.string.neo_health_one_buy_url);
  }

  @Override
  public int getThumbResId() {
    return DrawableIds.neo_health_one_thumb;
  }

  @Override
  public boolean isEnabled() {
    return !appConfig.hasCoachingFeatures()
      && (!appConfig.isMetric()
          || App.settings.getBoolean("feature.enable_neo_health_one", false));
  }

  @Override
  public boolean isSupported() {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled();
  }

  @Override
  public String getNamePattern() {
    return "^(NH-ONE).*";
  }

  @Override
  public String[] getNames() {
    return new String[]{"steps", "steps_distance", "steps_kcal", "hours_active", "hours_sleep"};
  }

  @Override
  public String getMacAddress() {
    return App.settings.preferences.getString("device.neo_health_one.mac_address", null);
  }

  /** Writes the time that getConfig reads. */
  public void setLastSyncTime(Timestamp time) {
    App.settings.preferences.edit().putLong("device.neo_health_one.last_sync", time.getMillis()).apply();
  }

  /** The name the band shows: the one given in its settings ("NEO-" and up to 10 characters), else its default. */
  public String getName() {
    return App.settings.preferences.getString("device.neo_health_one.name", getDefaultName());
  }

  /** The name as the member typed it (without the "NEO-" prefix); empty when none was given. */
  public String getStoredName() {
    String name = App.settings.preferences.getString("device.neo_health_one.name", "");
    return name.startsWith("NEO-") ? name.substring(4) : name;
  }

  public String getDefaultName() {
    return "NEO-One";
  }

  /** The time of the last sync (the epoch when never synced). */
  public Timestamp getLastSyncTime() {
    return getConfig();
  }
}
