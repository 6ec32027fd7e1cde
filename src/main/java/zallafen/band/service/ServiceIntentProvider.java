package zallafen.band.service;

import android.content.Intent;

/**
 * Builds the explicit intent that starts a band's Bluetooth service; the command intents add the
 * action and extras to it.
 */
public abstract class ServiceIntentProvider {

  public abstract Intent getServiceIntent();
}
