// Fetches a JSON document over HTTP and hands on its text.
package app.main.common.structure.data.http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Single;
import rx.schedulers.Schedulers;

public class JsonFetcher {

    private final OkHttpClient client = new OkHttpClient();

    /** The body of a GET of the url; a failed request or an HTTP error fails the Single. */
    public Single<String> fetchJson(String url) {
        return Single.fromCallable(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return response.body().string();
            }
        }).subscribeOn(Schedulers.io());
    }
}
