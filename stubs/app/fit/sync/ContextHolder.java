// Stand-in for the Google Fit API client (the fitness SDK is not available): never connected.
package app.fit.sync;

import android.content.Context;

import app.util.CommonUtils;

/**
 * Stand-in for the Google Fit API client (the fitness SDK is not available): it keeps the context
 * the client would be built on and never gets connected.
 */
public class ContextHolder {

  public Context context;

  public boolean connected;

  /** Whether the client reached Google Fit; the stand-in never does. */
  public boolean isConnected() {
    return connected;
  }

  /** Tries to reach Google Fit; the stand-in can't, so the client stays disconnected. */
  public boolean connect() {
    CommonUtils.logDebug("Google Fit : not available on this build");
    connected = false;
    return connected;
  }

  public void disconnect() {
    connected = false;
  }
}
