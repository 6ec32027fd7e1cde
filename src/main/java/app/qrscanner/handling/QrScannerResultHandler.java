/*
 * Entry point for a finished scan: handleQrResult picks an action by the scanner's result code,
 * runs it on the scanned text from the intent and returns a Single for the caller to subscribe to.
 * Its public fields are set from outside and read by the actions it builds. Every mapped action
 * except the connect one runs only on subscription; the connect action runs at once and shows its
 * dialog before the Single is returned.
 */
package app.qrscanner.handling;

import android.content.Intent;
import app.explore.events.AppNavigator;
import app.explore.events.DeeplinkHandler;
import app.qrcode.scanner.save.QrCodeMetadataHolder;
import app.rx.RxJavaExtensions;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;

public final class QrScannerResultHandler {
  public AppNavigator navigator;
  public LfConnectDelegate qrScannerLfConnectDelegate;
  public QrScannerDelegate qrScannerJsonContentDelegate;
  public QrCodeMetadataHolder qrCodeMetadataHolder;
  public DeeplinkHandler deeplinkHandler;

  /**
   * Returns the navigator, or throws UninitializedPropertyAccessException when it was never set.
   */
  public final AppNavigator getNavigator() {
    AppNavigator appNavigator = this.navigator;
    if (appNavigator != null) {
      return appNavigator;
    }
    Intrinsics.throwUninitializedPropertyAccessException("navigator");
    throw null;
  }

  public final Single<? extends Unit> handleQrResult(int requestCode, int resultCode, Intent intent) {
    // Any other request code, or a missing intent, yields an immediate Single of null and touches
    // no action.
    if (intent == null || requestCode != 5) {
      Single<Unit> single = Single.just(null);
      Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(null)");
      return single;
    }
    // Each scanner result code selects the action that handles the scanned content
    Map<Integer, ? extends Function1<String, Single<Unit>>> actions = MapsKt.mapOf(new Pair(1, new ContentToSingleMapper(new OpenActivityDetailAction(this, intent))), new Pair(2, new ContentToSingleMapper(new SetTimestampAction(this, intent))), new Pair(3, new LfConnectAction(this)), new Pair(4, new ContentToSingleMapper(new OpenDeeplinkAction(this))), new Pair(5, new ContentToSingleMapper(new QrResultTypeFiveAction(this))), new Pair(6, new ContentToSingleMapper(new QrJsonContentAction(this))));
    // The map is rebuilt on every call, with the actions for codes 1 and 2 capturing this intent
    // for its timestamp extra; an unmapped code, such as 7, falls back to EmptyContentAction.
    Function1<String, Single<Unit>> action = actions.get(Integer.valueOf(resultCode));
    if (action == null) {
      action = EmptyContentAction.instance;
    }
    // A missing "extra_qr_content" extra ends in a NullPointerException, even for a result code
    // whose action ignores the content.
    String stringExtra = intent.getStringExtra("extra_qr_content");
    if (stringExtra != null) {
      return RxJavaExtensions.applySchedulers((Single) action.invoke(stringExtra));
    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }
}
