/*
 * Starts the connect flow for scanner result code 3 by showing a processing dialog and returning a
 * Single whose subscription sends the scanned text through LfConnectRequest.
 */
package app.qrscanner.handling;

import app.dialog.DialogFactory;
import app.dialog.InfoDialog;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Single;

public final class LfConnectAction extends Lambda<Single<Unit>> implements Function1<String, Single<Unit>> {
  public final QrScannerResultHandler handler;

  public LfConnectAction(QrScannerResultHandler qrScannerResultHandler) {
    super(1);
    this.handler = qrScannerResultHandler;
  }

  @Override
  public Single<Unit> invoke(String content) {
    Intrinsics.checkParameterIsNotNull(content, "content");
    LfConnectDelegate lfConnectDelegate = this.handler.qrScannerLfConnectDelegate;
    // An unset delegate or dialog factory ends in an UninitializedPropertyAccessException instead
    // of a null return.
    if (lfConnectDelegate != null) {
      Intrinsics.checkParameterIsNotNull(content, "data");
      DialogFactory dialogFactory = lfConnectDelegate.dialogFactory;
      if (dialogFactory != null) {
        InfoDialog infoDialog = dialogFactory.createDialog(R.string.info, R.string.lfconnect_processing);
        // Stored on the shared delegate before the request exists, because showConnectError reads
        // this field back to cancel the processing dialog when the connect fails.
        lfConnectDelegate.dialog = infoDialog;
        infoDialog.show();
        // The dialog is already visible when invoke returns, while the network call waits until
        // the returned Single is subscribed.
        LfConnectRequest lfConnectRequest = new LfConnectRequest(lfConnectDelegate, content);
        Single single = Single.create(lfConnectRequest);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n\n       \u2026ess , onError)\n\n        }");
        return single;
      }
      Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
      throw null;
    }
    Intrinsics.throwUninitializedPropertyAccessException("qrScannerLfConnectDelegate");
    throw null;
  }
}
