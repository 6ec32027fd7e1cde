/*
 * Shows the shared QR error dialog for any error from the JSON content save, ignoring the
 * throwable itself.
 */
package app.qrscanner.handling;

import rx.functions.Action1;

public final class QrJsonErrorHandler<T> implements Action1<Throwable> {
  public final QrScannerDelegate delegate;

  public QrJsonErrorHandler(QrScannerDelegate qrScannerDelegate) {
    this.delegate = qrScannerDelegate;
  }

  @Override
  public final void call(Throwable throwable) {
    QrScannerDelegate.showError(delegate);
  }
}
