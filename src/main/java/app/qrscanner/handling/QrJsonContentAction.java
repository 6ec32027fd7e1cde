/*
 * Handles scanner result code 6: it strips a path marker from the scanned text, parses the rest as
 * JSON into a content model, saves it and routes the outcome to QrJsonResultHandler or
 * QrJsonErrorHandler. Any exception while parsing or starting the save becomes an empty result,
 * which the result handler reports with the error dialog. The save Single is subscribed inside
 * invoke, not through the Single handed back to the caller.
 */
package app.qrscanner.handling;

import app.qrcode.scanner.save.QrCodeContentSaver;
import app.qrscanner.result.QrJsonScanResult;
import app.util.CommonUtils;
import com.bluelinelabs.logansquare.LoganSquare;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrContentJsonModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import rx.Single;

public final class QrJsonContentAction extends Lambda<Unit> implements Function1<String, Unit> {
  public final QrScannerResultHandler handler;

  public QrJsonContentAction(QrScannerResultHandler qrScannerResultHandler) {
    super(1);
    this.handler = qrScannerResultHandler;
  }

  @Override
  public Unit invoke(String content) {
    Single single;
    Intrinsics.checkParameterIsNotNull(content, "content");
    QrScannerDelegate qrScannerDelegate = this.handler.qrScannerJsonContentDelegate;
    if (qrScannerDelegate != null) {
      Intrinsics.checkParameterIsNotNull(content, "data");
      // Every occurrence is removed, case-sensitively; "/qrcontent/json/{"a":1}" becomes {"a":1},
      // and text without the marker is parsed as it is.
      String qrCodeJson = StringsKt.replace(content, "/qrcontent/json/", "", false);
      QrCodeContentSaver qrCodeContentSaver = qrScannerDelegate.jsonQrContentInteractor;
      if (qrCodeContentSaver == null) {
        Intrinsics.throwUninitializedPropertyAccessException("jsonQrContentInteractor");
        throw null;
      }
      Intrinsics.checkParameterIsNotNull(qrCodeJson, "qrCodeJson");
      // Reset on the saver before the parse, so it is cleared even when parsing fails below.
      qrCodeContentSaver.firstSyveVioType = null;
      try {
        QrContentJsonModel qrContentJsonModel = (QrContentJsonModel) LoganSquare.parse(qrCodeJson, QrContentJsonModel.class);
        Intrinsics.checkExpressionValueIsNotNull(qrContentJsonModel, "jsonModel");
        single = qrCodeContentSaver.saveQrContent(qrContentJsonModel);
      } catch (Exception e) {
        CommonUtils.logThrowable(e);
        QrJsonScanResult qrJsonScanResult = new QrJsonScanResult(0, 0, null);
        single = Single.just(qrJsonScanResult);
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(QrJsonScanResult(0, 0, null))");
      }
      QrJsonResultHandler qrJsonResultHandler = new QrJsonResultHandler(qrScannerDelegate);
      QrJsonErrorHandler qrJsonErrorHandler = new QrJsonErrorHandler(qrScannerDelegate);
      // No schedulers are applied here, unlike the outer Single in QrScannerResultHandler.
      single.subscribe(qrJsonResultHandler, qrJsonErrorHandler);
      return Unit.INSTANCE;
    }
    Intrinsics.throwUninitializedPropertyAccessException("qrScannerJsonContentDelegate");
    throw null;
  }
}
