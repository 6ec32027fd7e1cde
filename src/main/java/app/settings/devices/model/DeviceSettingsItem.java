/*
 * Adapts a device settings object and two flags into the SummaryItemState values that a summary
 * row reads. Most getters pass through resource ids or state from the device. The two flags only
 * affect visibility and the colour choice.
 */
package app.settings.devices.model;

import androidx.annotation.Nullable;

import app.security.DeviceCheck.ConfigSource;

import app.settings.AppSettings;

import app.summary.item.SummaryItemState;

import app.units.Timestamp;

import velrato.android.virtuagym.pro.vondelgym.R;

import zallafen.device.ZallaFenDevice;

public class DeviceSettingsItem implements SummaryItemState {
  public ZallaFenDevice settings;

  public boolean selected;
  public boolean hasLocation;

  public DeviceSettingsItem(ZallaFenDevice settings, boolean selected, boolean hasLocation) {
    this.settings = settings;
    this.selected = selected;
    this.hasLocation = hasLocation;
  }

  @Nullable @Override public Timestamp getDate() {
    // Only settings that also implement ConfigSource have a date; all others give null.
    if (settings instanceof ConfigSource) {
      return ((ConfigSource) settings).getConfig();
    } else {
      return null;
    }
  }

  @Override public boolean isEnabled() {
    return settings.isEnabled();
  }

  @Override public int getCount() {
    return R.string.settings_title;
  }

  @Override public boolean isCompleted() {
    return settings.getBuyUrl() != null;
  }

  @Override public int getDuration() {
    return settings.getSubtitleResId();
  }

  @Override public boolean isReady() {
    return isEnabled();
  }

  @Override public boolean isVisible() {
    // Hidden whenever hasLocation is true.
    return !hasLocation;
  }

  @Override public int getLevel() {
    return settings.getNameResId();
  }

  @Override public int getColor() {
    // Picks info only when AppSettings is enabled and this item is not selected, otherwise buy.
    return AppSettings.isEnabled() && !selected ? R.string.info : R.string.buy;
  }

  @Override public int getIndex() {
    return settings.getThumbResId();
  }
}
