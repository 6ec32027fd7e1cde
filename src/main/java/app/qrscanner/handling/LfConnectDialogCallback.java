/*
 * Reacts to the buttons of the connect error dialog: confirming opens the server's redirect URI in
 * an auto-login web page, cancelling only closes the dialog.
 */
package app.qrscanner.handling;

import android.app.Dialog;
import app.dialog.common.listener.DateSelectedListener;
import app.explore.events.AppNavigator;
import app.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.jvm.internal.Intrinsics;

public final class LfConnectDialogCallback implements DateSelectedListener {
  /**
   * Holds the redirect URI passed in by showConnectError.
   */
  public final String content;
  public final LfConnectDelegate delegate;

  public LfConnectDialogCallback(LfConnectDelegate delegate, String content) {
    this.delegate = delegate;
    this.content = content;
  }

  @Override
  public void onConfirm(Dialog dialog) {
    LfConnectDelegate lfConnectDelegate = this.delegate;
    AppNavigator appNavigator = lfConnectDelegate.navigator;
    if (appNavigator != null) {
      String redirectUri = this.content;
      ResourceProvider resourceProvider = lfConnectDelegate.resourceRetriever;
      if (resourceProvider != null) {
        // The second argument is a label taken from resources; the dialog is closed after
        // navigation is started, and a null dialog is tolerated.
        appNavigator.openAutoLoginWebPage(redirectUri, resourceProvider.getString(R.string.lf_connect_error_action_connect));
        if (dialog != null) {
          dialog.cancel();
          return;
        }
        return;
      }
      // The navigator is checked first, so with both unset the navigator error is the one
      // reported.
      Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("navigator");
    throw null;
  }

  @Override
  public void onCancel(Dialog dialog) {
    if (dialog != null) {
      dialog.cancel();
    }
  }
}
