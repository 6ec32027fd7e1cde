/*
 * Chooses the follow-up screen after JSON QR content is saved, based on the result's error code,
 * result count and content.
 */
package app.qrscanner.handling;

import app.explore.events.AppNavigator;
import app.qrscanner.result.QrJsonScanResult;
import app.units.Timestamp;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

public final class QrJsonResultHandler<T> implements Action1<QrJsonScanResult> {
  public final QrScannerDelegate delegate;

  public QrJsonResultHandler(QrScannerDelegate qrScannerDelegate) {
    this.delegate = qrScannerDelegate;
  }

  @Override
  public final void call(QrJsonScanResult qrJsonScanResult) {
    // A positive error code wins over any result count and opens the diary for now; (1, 5, "x")
    // opens the diary.
    if (qrJsonScanResult.errorCode > 0) {
      AppNavigator appNavigator = delegate.navigator;
      if (appNavigator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        throw null;
      }
      appNavigator.openDiary(false, Timestamp.Companion.now(), null);
    } else if (qrJsonScanResult.resultCount > 0) {
      QrScannerDelegate qrScannerDelegate = delegate;
      Intrinsics.checkExpressionValueIsNotNull(qrJsonScanResult, "qrJsonScanResult");
      if (qrScannerDelegate == null) {
        throw null;
      }
      String content = qrJsonScanResult.content;
      if (content != null) {
        AppNavigator appNavigator = qrScannerDelegate.navigator;
        if (appNavigator == null) {
          Intrinsics.throwUninitializedPropertyAccessException("navigator");
          throw null;
        }
        appNavigator.openProgressTrackerDetail(content);
      }
    } else {
      // Both values at zero or below, as in the (0, 0, null) fallback, show the error dialog.
      QrScannerDelegate.showError(delegate);
    }
  }
}
