/*
 * Handles a connect response that arrived: an unsuccessful one is treated like an API error,
 * reading "redirect_uri" from the body and showing the connect error dialog, and the request's
 * Single then succeeds with null either way.
 */
package app.qrscanner.handling;

import app.api.response.ApiResponse;
import app.util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import rx.SingleSubscriber;
import rx.functions.Action1;

public final class RedirectResponseHandler<T> implements Action1<ApiResponse> {
  public final LfConnectRequest request;
  public final SingleSubscriber subscriber;

  public RedirectResponseHandler(LfConnectRequest lfConnectRequest, SingleSubscriber singleSubscriber) {
    this.request = lfConnectRequest;
    this.subscriber = singleSubscriber;
  }

  @Override
  public final void call(ApiResponse apiResponse) {
    Intrinsics.checkParameterIsNotNull(apiResponse, "apiResponse");
    // A successful response shows nothing here and goes straight to completion.
    if (!apiResponse.isSuccessful()) {
      try {
        String string = new JSONObject(apiResponse.content).getString("redirect_uri");
        LfConnectDelegate delegate = this.request.lfConnectDelegate;
        String errorMessage = apiResponse.getErrorMessage();
        Intrinsics.checkExpressionValueIsNotNull(string, "uri");
        LfConnectDelegate.showConnectError(delegate, errorMessage, string);
      } catch (JSONException e) {
        CommonUtils.logThrowable(e);
      }
    }
    this.subscriber.onSuccess(null);
  }
}
