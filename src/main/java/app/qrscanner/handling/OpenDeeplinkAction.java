/*
 * Handles scanner result code 4 by treating the scanned text as a URI and passing it to the result
 * handler's DeeplinkHandler.
 */
package app.qrscanner.handling;

import android.net.Uri;
import app.explore.events.DeeplinkHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenDeeplinkAction extends Lambda<Unit> implements Function1<String, Unit> {
  public final QrScannerResultHandler handler;

  public OpenDeeplinkAction(QrScannerResultHandler qrScannerResultHandler) {
    super(1);
    this.handler = qrScannerResultHandler;
  }

  @Override
  public Unit invoke(String content) {
    Intrinsics.checkParameterIsNotNull(content, "content");
    DeeplinkHandler deeplinkHandler = this.handler.deeplinkHandler;
    if (deeplinkHandler != null) {
      // Uri.parse does not validate its input, so malformed text still reaches the handler.
      deeplinkHandler.handle(Uri.parse(content));
      return Unit.INSTANCE;
    } else {
      // An unset deeplink handler ends in an UninitializedPropertyAccessException.
      Intrinsics.throwUninitializedPropertyAccessException("deeplinkHandler");
      throw null;
    }
  }
}
