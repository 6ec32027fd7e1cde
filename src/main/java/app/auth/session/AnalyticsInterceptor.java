/*
 * Records an analytics event for each outgoing API request. The constructor builds a callback that
 * reads the HTTP method and full URL from the chain's request, puts them in a parameter map and
 * sends that map to analyticsInteractor as an API-call action event. intercept passes this
 * instance and the chain to BeforeRequestInterceptor's default implementation. analyticsInteractor
 * must be assigned before the first request reaches the callback, or the callback throws.
 */
package app.auth.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.network.api.config.BeforeRequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AnalyticsInterceptor implements BeforeRequestInterceptor {

    /**
     * Set from outside after construction; the callback reads it at request time, so it only has
     * to be assigned before the first request.
     */
    public AnalyticsTracker analyticsInteractor;
    public Function1<? super Interceptor.Chain, Unit> callBeforeRequest;


    public AnalyticsInterceptor() {
        this.callBeforeRequest = new Function1<Interceptor.Chain, Unit>() {
            @Override
            public Unit invoke(Interceptor.Chain chain) {
                Intrinsics.checkNotNullParameter(chain, "chain");
                // the mask 1 lets the first constructor argument take its default value
                AnalyticsParameters parameters = new AnalyticsParameters(null, 1, null);

                parameters.add(ParameterName.METHOD, chain.request().method());
                ParameterName parameterName = ParameterName.TARGET_LINK;
                String url = chain.request().url().toString();
                Intrinsics.checkNotNullParameter(parameterName, "parameterEvent");
                Intrinsics.checkNotNullParameter(url, "value");
                // The URL goes straight into the values map instead of through add, after the same
                // two non-null checks.
                parameters.values.put(parameterName, url);

                AnalyticsTracker analyticsTracker = analyticsInteractor;
                if (analyticsTracker == null) {
                    // Without a tracker the request fails with an uninitialized-property error;
                    // Intrinsics always throws here, and throw null only ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                    throw null;
                }
                ActionEvent actionEvent = ActionEvent.ACTION_API_CALL;
                Intrinsics.checkNotNullParameter(actionEvent, "actionEvent");
                Intrinsics.checkNotNullParameter(parameters, "parameters");
                analyticsTracker.trackEvent(actionEvent, parameters.values);
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public Function1<Interceptor.Chain, Unit> getCallBeforeRequest() {
        // Narrows the wildcard type of the stored callback to the interface's return type; the
        // same object is returned.
        return (Function1<Interceptor.Chain, Unit>) this.callBeforeRequest;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        return BeforeRequestInterceptor.DefaultImpls.intercept(this, chain);
    }
}
