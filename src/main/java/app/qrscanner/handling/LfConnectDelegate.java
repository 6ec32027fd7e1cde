/*
 * Holds the shared dependencies and the current processing dialog for the connect flow, and turns
 * a failed connect into an error dialog. Its public fields are filled in from outside and read by
 * LfConnectAction, LfConnectRequest and LfConnectDialogCallback; an unset dependency makes the
 * reading code throw when reached, while an absent dialog is simply skipped.
 */
package app.qrscanner.handling;

import android.content.Context;
import app.data.qrcode.requester.QrCodeRequester;
import app.dialog.DialogFactory;
import app.dialog.InfoDialog;
import app.explore.events.AppNavigator;
import app.resources.ResourceProvider;
import app.ui.widget.dialog.ConfirmationDialog;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.jvm.internal.Intrinsics;

public final class LfConnectDelegate {
  public QrCodeRequester lfConnectSource;
  public DialogFactory dialogFactory;
  public InfoDialog dialog;
  public Context context;
  public ResourceProvider resourceRetriever;
  public AppNavigator navigator;

  /**
   * The resource provider is required even when a message is given, because the default text is
   * looked up first; a null message shows the network error text instead.
   */
  public static final void showConnectError(LfConnectDelegate delegate, String message, String redirectUri) {
    ResourceProvider resourceProvider = delegate.resourceRetriever;
    if (resourceProvider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
      throw null;
    }
    String defaultMessage = resourceProvider.getString(R.string.signuplogin_error_network_message);
    if (message == null) {
      message = defaultMessage;
    }
    // The processing dialog is closed before the context check, so with no context set it is
    // cancelled and then the method throws.
    InfoDialog infoDialog = delegate.dialog;
    if (infoDialog != null) {
      infoDialog.cancel();
    }
    Context context = delegate.context;
    if (context != null) {
      ConfirmationDialog confirmationDialog = new ConfirmationDialog(context, R.string.error, message);
      // The redirect URI travels with the callback so confirming can open it.
      confirmationDialog.confirmationListener = new LfConnectDialogCallback(delegate, redirectUri);
      confirmationDialog.show();
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("context");
    throw null;
  }
}
