/*
 * Adapts Google Fit settings into a SummaryItemState. Only the date and the enabled state are read
 * from the settings, on each call; every other getter returns a fixed value.
 */
package app.settings.googlefit;

import app.summary.item.SummaryItemState;

import app.units.Timestamp;

import velrato.android.virtuagym.pro.vondelgym.R;

import googlefit.GoogleFitSettings;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleFitSettingsItem implements SummaryItemState {
  public final GoogleFitSettings googleFit;

  public GoogleFitSettingsItem(GoogleFitSettings googleFit) {
    // Throws at construction on null, so the getters can read googleFit without checks.
    Intrinsics.checkParameterIsNotNull(googleFit, "googleFit");

    this.googleFit = googleFit;
  }

  @Override
  public Timestamp getDate() {
    return googleFit.getConfig();
  }

  @Override
  public boolean isEnabled() {
    return googleFit.isConnectionEnabled();
  }

  @Override
  public int getCount() {
    return 0;
  }

  @Override
  public boolean isCompleted() {
    return true;
  }

  @Override
  public int getDuration() {
    return R.string.google_fit_subtitle;
  }

  /**
   * Fixed false, unlike isCompleted, which is fixed true.
   */
  @Override public boolean isReady() {
    return false;
  }

  @Override public boolean isVisible() {
    return false;
  }

  @Override public int getLevel() {
    return R.string.google_fit_name;
  }

  @Override
  public int getColor() {
    return R.string.info;
  }

  @Override public int getIndex() {
    return R.drawable.ic_google_fit;
  }
}
