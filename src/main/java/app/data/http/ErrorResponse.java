package app.data.http;

/**
 * What came back for one HTTP request: the status, the status message, the body text, and the
 * method and address of the request. The same body is reachable as body, content and
 * responseBody, and the address as url and requestUrl, under the names the callers use.
 */
public class ErrorResponse {
    public final int statusCode;
    public final String statusMessage;
    public final String body;
    public final String content;
    public final String responseBody;
    public final String method;
    public final String host;
    public final String url;
    public final String requestUrl;

    /**
     * @param statusCode HTTP status, or a local code such as 499 (refused before sending) or 599
     *                   (no answer)
     * @param url        the request's address, or only its host when the request was not sent
     */
    public ErrorResponse(int statusCode, String statusMessage, String body, String method, String url) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.body = body;
        this.content = body;
        this.responseBody = body;
        this.method = method;
        this.url = url;
        this.requestUrl = url;
        this.host = hostOf(url);
    }

    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        String rest = start >= 0 ? url.substring(start + 3) : url;
        int end = rest.indexOf('/');
        return end >= 0 ? rest.substring(0, end) : rest;
    }

    /** Status 200 through 299. */
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }

    public boolean isSuccess() {
        return isSuccessful();
    }

    @Override
    public String toString() {
        return method + " " + url + " -> " + statusCode + " " + statusMessage;
    }
}
