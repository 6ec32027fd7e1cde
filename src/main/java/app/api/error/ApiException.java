package app.api.error;

import app.api.response.ApiResponse;

/**
 * An API request that did not succeed, carrying the response it got (a local 499 or 599 response
 * when the request was refused or got no answer).
 */
public class ApiException extends RuntimeException {
    public final ApiResponse response;
    public final ApiResponse httpResponse;

    public ApiException(ApiResponse response) {
        super(response.statusCode + " " + response.getErrorMessage() + " (" + response.method + " " + response.url + ")");
        this.response = response;
        this.httpResponse = response;
    }

    /** An error that the server described in its body: its status, message and detail. */
    public ApiException(app.network.request.ErrorResponse error) {
        this(new ApiResponse(error.getStatusCode(), error.getStatusMessage(), error.errorDetail, null, null));
    }

    public int getStatusCode() {
        return response.statusCode;
    }

    public String getErrorMessage() {
        return response.getErrorMessage();
    }

    /** The same as {@link #getErrorMessage()}, under the name the client info page reads. */
    public String getStatusMessage() {
        return getErrorMessage();
    }

    /** Status 400 through 499: the request itself was refused. */
    public boolean isClientError() {
        int statusCode = response.statusCode;
        return statusCode >= 400 && statusCode < 500;
    }

    /** 404 (the item is gone) or 429 (too many requests). */
    public boolean isNotFoundOrRateLimited() {
        int statusCode = response.statusCode;
        return statusCode == 404 || statusCode == 429;
    }
}
