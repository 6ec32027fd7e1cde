/*
 * Opens the activity detail screen for a numeric scanned code, on the day carried in the result
 * intent or the current time. Content that does not parse as a long, such as "12a", empty text or
 * a value beyond Long.MAX_VALUE, is ignored and the action still returns Unit.
 */
package app.qrscanner.handling;

import android.app.Activity;
import android.content.Intent;
import app.search.model.SearchFilterParams;
import app.explore.events.AppNavigator;
import app.units.Timestamp;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class OpenActivityDetailAction extends Lambda<Unit> implements Function1<String, Unit> {
  public final QrScannerResultHandler handler;
  public final Intent intent;

  public OpenActivityDetailAction(QrScannerResultHandler qrScannerResultHandler, Intent intent) {
    super(1);
    this.handler = qrScannerResultHandler;
    this.intent = intent;
  }

  @Override
  public Unit invoke(String content) {
    Intrinsics.checkParameterIsNotNull(content, "content");
    // toLongOrNull gives null instead of throwing; "42" yields id 42, "4 2" yields null.
    Number number = StringsKt.toLongOrNull(content);
    if (number != null) {
      long longValue = number.longValue();
      // A day found under "extra_timestamp" wins; without it the current time is used, so the
      // screen still opens.
      Timestamp timestamp = (Timestamp) this.intent.getSerializableExtra("extra_timestamp");
      if (timestamp == null) {
        timestamp = Timestamp.Companion.now();
      }
      AppNavigator navigator = this.handler.getNavigator();
      if (navigator != null) {
        Intrinsics.checkParameterIsNotNull(timestamp, "forDay");
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        // All filter flags are fixed here; only the day varies from scan to scan.
        SearchFilterParams searchFilterParams = new SearchFilterParams(false, 0, true, false, false, true, false, timestamp, null);
        ActivityDetailActivity.Companion companion = ActivityDetailActivity.Companion;
        Activity activity = navigator.activity;
        if (activity != null) {
          // Request code 32 lets the caller recognise the result of the detail screen. The mapped id
          // is the definition's server id (a code names an exercise, not a logged activity).
          navigator.startActivityForResultWithTransition(companion.createIntent(activity, longValue, 0L, searchFilterParams), 32, null);
        } else {
          // A navigator without an attached activity throws instead of dropping the scan.
          Intrinsics.throwUninitializedPropertyAccessException("activity");
          throw null;
        }
      } else {
        throw null;
      }
    }
    return Unit.INSTANCE;
  }
}
