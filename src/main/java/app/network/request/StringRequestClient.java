/*
 * Fetches a URL as text through an Rx single: the string is parsed into a URI, turned into a GET
 * request, and run by the stringCall field, whose callback emits the whole response body as a
 * string.
 */
package app.network.request;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Call;
import okhttp3.Response;

import rx.Single;
import rx.SingleSubscriber;

public class StringRequestClient {
    /**
     * Must be set before request is called with a parseable URL; it is not created here.
     */
    public StringCall stringCall;

    public class StringCall extends AsyncHttpCall<String> {
        public class StringCallback extends AsyncHttpCall<String>.ResponseCallback {
            public SingleSubscriber<? super String> subscriber;

            public StringCallback(SingleSubscriber<? super String> subscriber) {
                super(subscriber);
                this.subscriber = subscriber;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Emits the full body text for any completed response, whatever its status code.
                this.subscriber.onSuccess(response.body().string());
            }
        }

        @Override
        public AsyncHttpCall<String>.ResponseCallback createCallback(SingleSubscriber<? super String> subscriber) {
            return new StringCallback(subscriber);
        }
    }

    public Single<String> request(String url) {
        UriRequestBuilder requestBuilder = null;
        try {
            URI uri = new URI(url);
            requestBuilder = new UriRequestBuilder(this, uri);
        } catch (URISyntaxException e) {
            // An invalid URL results in an empty string below.
        }
        if (requestBuilder != null) {
            return this.stringCall.toObservable(requestBuilder);
        }
        return Single.just("");
    }
}
