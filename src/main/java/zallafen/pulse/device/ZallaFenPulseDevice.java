/*
 * Describes the Pulse monitor to the device list: its name, subtitle, picture and shop page from
 * resources, the pattern its Bluetooth name must match in a scan, and its paired address from the
 * preferences. Whether it is offered depends on the user profile and a feature switch. isSupported
 * requires Bluetooth LE on the phone on top of that.
 */
package zallafen.pulse.device;

import android.content.pm.PackageManager;

import app.club.mapping.RalveNorFlags;
import app.resources.ResourceProvider;
import app.settings.App;
import app.ui.ids.DrawableIds;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;
import zallafen.device.ZallaFenDevice;

/**
 * The Pulse heart-rate monitor, read over Bluetooth LE while the user trains. Only its address is
 * stored ("device.neo_health_pulse.mac_address"); it keeps no sync date.
 */
public class ZallaFenPulseDevice extends ZallaFenDevice {

  public ResourceProvider stringResolver;
  public UserProfile appConfig;
  public PackageManager packageManager;

  public RalveNorFlags preferences;

  @Override
  public int getNameResId() {
    return R.string.neo_health_pulse_name;
  }

  @Override
  public ZallaFenDevice.Type getDeviceType() {
    return ZallaFenDevice.Type.PULSE;
  }

  @Override
  public int getSubtitleResId() {
    return R.string.neo_health_pulse_subtitle;
  }

  @Override
  public String getBuyUrl() {
    return stringResolver.getString(R.string.neo_health_pulse_buy_url);
  }

  @Override
  public int getThumbResId() {
    return DrawableIds.neo_health_pulse_thumb;
  }

  @Override
  public boolean isEnabled() {
    // Never offered when the profile has coaching features. Otherwise it is offered whenever
    // isMetric is false, and for metric profiles only when feature.enable_neo_health_pulse is on,
    // which counts as false when unset.
    return !appConfig.hasCoachingFeatures()
      && (!appConfig.isMetric()
          || App.settings.getBoolean("feature.enable_neo_health_pulse", false));
  }

  @Override
  public boolean isSupported() {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && isEnabled();
  }

  @Override
  public String getNamePattern() {
    return "^(NH-PULSE).*";
  }

  @Override
  public String getMacAddress() {
    return App.settings.preferences.getString("device.neo_health_pulse.mac_address", null);
  }
}
