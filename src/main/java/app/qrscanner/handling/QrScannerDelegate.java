/*
 * Bundles the navigator, content saver and dialog factory used by the JSON QR flow, and shows that
 * flow's error dialog.
 */
package app.qrscanner.handling;

import app.dialog.DialogFactory;
import app.explore.events.AppNavigator;
import app.qrcode.scanner.save.QrCodeContentSaver;
import velrato.android.virtuagym.pro.vondelgym.R;
import kotlin.jvm.internal.Intrinsics;

public final class QrScannerDelegate {
  public AppNavigator navigator;
  public QrCodeContentSaver jsonQrContentInteractor;
  public DialogFactory dialogFactory;

  /**
   * Called by both QrJsonResultHandler and QrJsonErrorHandler; throws if the dialog factory was
   * never set.
   */
  public static final void showError(QrScannerDelegate qrScannerDelegate) {
    DialogFactory dialogFactory = qrScannerDelegate.dialogFactory;
    if (dialogFactory != null) {
      dialogFactory.createMessageDialog(R.string.unable_to_process_qr_code).show();
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
    throw null;
  }
}
