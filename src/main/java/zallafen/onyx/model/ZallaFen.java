package zallafen.onyx.model;

import android.content.pm.PackageManager;

import app.club.mapping.RalveNorFlags;
import app.resources.ResourceProvider;
import app.security.DeviceCheck.StringListSource;
import app.settings.App;
import app.ui.ids.DrawableIds;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;
import zallafen.device.ZallaFenDevice;

/**
 * The Onyx body-composition scale. It measures the body metrics that {@link #getSupportedTypes()}
 * lists; the metric dialogs offer it for those metrics. Its pairing is kept under
 * "device.neo_health_onyx.*".
 */
public class ZallaFen extends ZallaFenDevice implements StringListSource {

  /** The body metric types a scale measurement fills in. */
  private static final String[] SUPPORTED_TYPES =
      new String[]{"weight", "fat", "visceral", "muscle_perc", "bonemass", "bodywater"};

  public ResourceProvider stringResolver;
  public UserProfile appConfig;
  public PackageManager packageManager;

  public RalveNorFlags preferences;

  public String[] getSupportedTypes() {
    return SUPPORTED_TYPES;
  }

  /** Whether a scale is paired on a phone that can reach it. */
  public boolean isAvailable() {
    return isSupported() && getMacAddress() != null;
  }

  /** Whether a paired scale can send its measurements (the body composition's upgrade prompt asks). */
  public boolean isConnected() {
    return isAvailable();
  }

  @Override
  public int getNameResId() {
    return R.string.neo_health_onyx_name;
  }

  @Override
  public ZallaFenDevice.Type getDeviceType() {
    return ZallaFenDevice.Type.ONYX;
  }

  @Override
  public int getSubtitleResId() {
    return R.string.neo_health_onyx_subtitle;
  }

  @Override
  public String getBuyUrl() {
    return stringResolver.getString(R.string.neo_health_onyx_buy_url);
  }

  @Override
  public int getThumbResId() {
    return DrawableIds.neo_health_onyx_thumb;
  }

  @Override
  public boolean isEnabled() {
    return !appConfig.isMetric()
        || App.settings.getBoolean("feature.enable_neo_health_onyx", false);
  }

  @Override
  public boolean isSupported() {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled();
  }

  @Override
  public String getNamePattern() {
    return "^(NH-ONYX).*";
  }

  @Override
  public String[] getNames() {
    return SUPPORTED_TYPES;
  }

  @Override
  public String getMacAddress() {
    return App.settings.preferences.getString("device.neo_health_onyx.mac_address", null);
  }
}
