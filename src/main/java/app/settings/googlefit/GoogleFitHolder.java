/*
 * Carries one mutable Google Fit settings reference and has no behaviour.
 */
package app.settings.googlefit;

import googlefit.GoogleFitSettings;

public final class GoogleFitHolder {
  public GoogleFitSettings googleFit;
}
