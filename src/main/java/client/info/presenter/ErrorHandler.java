/*
 * Reports a failed request on the client info view: the loading indicator is always hidden, then
 * an API error picks a financial or a generic message.
 */
package client.info.presenter;

import app.api.error.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

public final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ClientInfoPresenter presenter;

    public ErrorHandler(ClientInfoPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        ClientInfoPresenter.getView(this.presenter).hideLoading();
        // Errors other than ApiException get no message; only the loading indicator is hidden.
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            String errorMessage = apiException.getStatusMessage();
            Intrinsics.checkExpressionValueIsNotNull(errorMessage, "it.statusMessage");
            // The substring match is case-sensitive: a status message "no financial access" shows
            // the financial error, while "Financial" with a capital F falls to the generic one.
            if (StringsKt.contains(errorMessage, "financial", false)) {
                ClientInfoPresenter.getView(this.presenter).showFinancialError();
            } else {
                ClientInfoPresenter.getView(this.presenter).showGenericError();
            }
        }
        return Unit.INSTANCE;
    }
}
