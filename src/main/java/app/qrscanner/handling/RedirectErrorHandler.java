/*
 * Handles a failed connect call: for an ApiException it reads "redirect_uri" from the error
 * response body and shows the connect error dialog with the exception's message, then completes
 * the request's Single with null.
 */
package app.qrscanner.handling;

import app.api.error.ApiException;
import app.util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class RedirectErrorHandler<T> implements Action1<Throwable> {
  public final LfConnectRequest request;
  public final SingleSubscriber subscriber;

  public RedirectErrorHandler(LfConnectRequest lfConnectRequest, SingleSubscriber singleSubscriber) {
    this.request = lfConnectRequest;
    this.subscriber = singleSubscriber;
  }

  @Override
  public final void call(Throwable httpError) {
    Intrinsics.checkParameterIsNotNull(httpError, "httpError");
    try {
      // Other throwable types show no dialog and only complete the Single.
      if (httpError instanceof ApiException) {
        String string = new JSONObject(((ApiException) httpError).response.content).getString("redirect_uri");
        LfConnectDelegate delegate = this.request.lfConnectDelegate;
        String errorMessage = ((ApiException) httpError).getErrorMessage();
        Intrinsics.checkExpressionValueIsNotNull(string, "uri");
        LfConnectDelegate.showConnectError(delegate, errorMessage, string);
      }
    } catch (JSONException e) {
      CommonUtils.logThrowable(e);
    }
    this.subscriber.onSuccess(null);
  }
}
