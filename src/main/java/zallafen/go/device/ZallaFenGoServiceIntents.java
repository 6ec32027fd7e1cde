/*
 * Creates a new intent aimed at ZallaFenGoService on each call; context must be set before the
 * first call.
 */
package zallafen.go.device;

import android.content.Context;
import android.content.Intent;

import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoService;
import zallafen.band.service.ServiceIntentProvider;

public class ZallaFenGoServiceIntents extends ServiceIntentProvider {

  public Context context;

  @Override
  public Intent getServiceIntent() {
    return new Intent(context, ZallaFenGoService.class);
  }
}
