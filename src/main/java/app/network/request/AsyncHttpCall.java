/*
 * Runs an ApiRequest with the shared OkHttp client as an Rx single: on subscribe the request is
 * built and enqueued through Firebase performance tracing, and the callback a subclass returns
 * from createCallback delivers the result to the subscriber. Network failures in the base callback
 * are logged with the request URL.
 */
package app.network.request;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import app.android.common.structure.domain.base.di.injector.CommonInjector;
import app.di.component.ConverterProvider;
import app.util.CommonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public abstract class AsyncHttpCall<ReturnType> {
    public final OkHttpClient client = ((ConverterProvider) CommonInjector.getApplicationComponent()).getClient();

    public abstract ResponseCallback createCallback(SingleSubscriber<? super ReturnType> subscriber);

    public abstract class ResponseCallback implements Callback {
        // Subclasses keep the subscriber they need to deliver the response.
        public ResponseCallback(SingleSubscriber<? super ReturnType> subscriber) {
        }

        @Override
        public void onFailure(Call call, IOException iOException) {
            CommonUtils.logMessage("Request URL", call.request().url().toString());
            CommonUtils.logThrowable(iOException);
        }
    }

    public Single<ReturnType> toObservable(ApiRequest apiRequest) {
        EnqueueOnSubscribe onSubscribe = new EnqueueOnSubscribe(apiRequest);
        // Building and enqueuing happen on an io thread; the call itself completes on OkHttp's
        // threads, and observeOn moves the result back to io.
        return Single.create(onSubscribe).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public class EnqueueOnSubscribe implements Single.OnSubscribe<ReturnType> {
        public final ApiRequest request;

        public EnqueueOnSubscribe(ApiRequest apiRequest) {
            this.request = apiRequest;
        }

        @Override
        public void call(SingleSubscriber<? super ReturnType> subscriber) {
            // Each subscription builds and enqueues a new call, so subscribing twice sends the
            // request twice.
            Request build = this.request.build();
            FirebasePerfOkHttpClient.enqueue(AsyncHttpCall.this.client.newCall(build), AsyncHttpCall.this.createCallback(subscriber));
        }
    }
}
