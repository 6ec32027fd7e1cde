package app.api.requester;

import java.util.List;

import app.api.response.ApiResponse;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.di.component.ConverterProvider;
import app.android.common.structure.domain.base.di.injector.CommonInjector;
import app.network.request.ApiRequest;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Base of the requesters: runs API requests through the executor and combines many counting
 * requests (uploads, deletions, updates) into one Single of how many rows they changed.
 */
public class ActivityMultiRequester {
    /** Runs each request; the application's executor unless a caller wires another. */
    public ReadOnlyTestAccountInterceptor apiExecutor;

    public ActivityMultiRequester() {
        apiExecutor = ((ConverterProvider) CommonInjector.getApplicationComponent()).apiExecutor();
    }

    public Single<ApiResponse> executeApiRequest(ApiRequest request) {
        return apiExecutor.execute(request);
    }

    /**
     * Runs all the singles together and emits the sum of their counts; an empty list emits 0. The
     * first failure fails the whole result.
     */
    public Single<Number> executeMultipleRequests(List<? extends Single<? extends Number>> singles) {
        return Observable.from(singles)
                .flatMap(new Func1<Single<? extends Number>, Observable<? extends Number>>() {
                    @Override
                    public Observable<? extends Number> call(Single<? extends Number> single) {
                        return single.toObservable();
                    }
                })
                .reduce((Number) Integer.valueOf(0), new Func2<Number, Number, Number>() {
                    @Override
                    public Number call(Number total, Number count) {
                        return Integer.valueOf(total.intValue() + (count == null ? 0 : count.intValue()));
                    }
                })
                .toSingle();
    }

    /** The same as executeMultipleRequests. */
    public Single<Number> requestMultiple(List<? extends Single<? extends Number>> singles) {
        return executeMultipleRequests(singles);
    }
}
