/*
 * Handles scanner result code 2 by opening the workout detail for a numeric scanned id on the day
 * from the intent's "extra_timestamp" extra, or now when it is absent.
 */
package app.qrscanner.handling;

import android.content.Intent;
import app.units.Timestamp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SetTimestampAction extends Lambda<Unit> implements Function1<String, Unit> {
  public final QrScannerResultHandler handler;
  public final Intent intent;

  public SetTimestampAction(QrScannerResultHandler qrScannerResultHandler, Intent intent) {
    super(1);
    this.handler = qrScannerResultHandler;
    this.intent = intent;
  }

  @Override
  public Unit invoke(String content) {
    Intrinsics.checkParameterIsNotNull(content, "content");
    // Non-numeric or out-of-range text, such as "w12", opens nothing and still returns Unit; "77"
    // opens workout 77.
    Number number = StringsKt.toLongOrNull(content);
    if (number != null) {
      long longValue = number.longValue();
      Timestamp timestamp = (Timestamp) this.intent.getSerializableExtra("extra_timestamp");
      if (timestamp == null) {
        timestamp = Timestamp.Companion.now();
      }
      // getNavigator throws if the navigator was never set, so nothing opens silently.
      this.handler.getNavigator().openWorkoutDetail(longValue, timestamp);
    }
    return Unit.INSTANCE;
  }
}
