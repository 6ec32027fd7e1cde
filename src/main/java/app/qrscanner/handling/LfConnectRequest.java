/*
 * Performs the connect call when its Single is subscribed: it wraps the scanned text in a JSON
 * body, sends it through the delegate's requester and hands the outcome to RedirectResponseHandler
 * or RedirectErrorHandler. Both handlers end with onSuccess(null), so the Single succeeds with
 * null on either path and failures are reported through the connect error dialog where a redirect
 * URI is found.
 */
package app.qrscanner.handling;

import app.api.response.ApiResponse;
import app.data.qrcode.request.JsonRequest;
import app.data.qrcode.requester.QrCodeRequester;
import app.rx.RxJavaExtensions;
import app.util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Single;
import rx.SingleSubscriber;

public final class LfConnectRequest<T> implements Single.OnSubscribe {
  public final LfConnectDelegate lfConnectDelegate;
  public final String qrText;

  public LfConnectRequest(LfConnectDelegate lfConnectDelegate, String qrText) {
    this.lfConnectDelegate = lfConnectDelegate;
    this.qrText = qrText;
  }

  @Override
  public final void call(Object obj) {
    SingleSubscriber subscriber = (SingleSubscriber) obj;
    // The body has the shape {"qr_text": <scanned text>}.
    JSONObject object = new JSONObject();
    try {
      object.put("qr_text", this.qrText);
    } catch (JSONException e) {
      CommonUtils.logThrowable(e);
    }
    RedirectResponseHandler redirectResponseHandler = new RedirectResponseHandler(this, subscriber);
    RedirectErrorHandler redirectErrorHandler = new RedirectErrorHandler(this, subscriber);
    QrCodeRequester requester = this.lfConnectDelegate.lfConnectSource;
    if (requester != null) {
      // Each subscription sends a fresh request.
      Single<ApiResponse> single = requester.apiClient.execute(new JsonRequest(object));
      Intrinsics.checkExpressionValueIsNotNull(single, "qrCodeRequester.put(dataToSend)");
      RxJavaExtensions.applySchedulers(single).subscribe(redirectResponseHandler, redirectErrorHandler);
      return;
    }
    // The requester is checked after both handlers are built, so an unset requester throws before
    // anything is sent.
    Intrinsics.throwUninitializedPropertyAccessException("qrCodeRequester");
    throw null;
  }
}
