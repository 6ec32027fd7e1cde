package app.data.http;

import app.network.request.StringRequestClient;

import rx.Observable;

/**
 * Fetches the body of a web address as text (any HTTP status), for example the device's public
 * address from an echo service.
 */
public final class HttpRequester {
    public StringRequestClient stringRequestClient;

    /** Nothing is sent until the Observable is subscribed to; a malformed address gives "". */
    public Observable<String> get(String url) {
        return stringRequestClient.request(url).toObservable();
    }
}
