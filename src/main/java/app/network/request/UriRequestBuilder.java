/*
 * Splits a parsed URI into the base URL and path that ApiRequest joins back together, and makes
 * the request a GET.
 */
package app.network.request;

import java.net.URI;

public class UriRequestBuilder extends ApiRequest {
    public final URI uri;

    public UriRequestBuilder(StringRequestClient requestClient, URI uri) {
        this.uri = uri;
    }

    @Override
    public void validateParams() {
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.uri.getScheme());
        sb.append("://");
        sb.append(this.uri.getHost());
        if (this.uri.getPort() != -1) {
            sb.append(':').append(this.uri.getPort());
        }
        return sb.toString();
    }

    @Override
    public String getPath() {
        // Raw forms keep the URI's percent-encoding, and any fragment is dropped.
        return this.uri.getRawQuery() == null ? this.uri.getRawPath() : this.uri.getRawPath() + "?" + this.uri.getRawQuery();
    }

    @Override
    public void prepareParams() {
        get();
    }
}
