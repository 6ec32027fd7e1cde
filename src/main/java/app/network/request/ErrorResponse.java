/*
 * Holds the status and error fields of an API reply and answers questions about them: whether the
 * status is a 2xx success, whether it is one of the codes treated as recoverable, and how to log
 * it.
 */
package app.network.request;

import android.text.TextUtils;

import app.api.error.ApiException;
import app.util.CommonUtils;

public class ErrorResponse {
    public int statusCode;
    public String statusMessage;
    public String errorTitle;
    public String errorType;
    public String errorDetail;

    public ErrorResponse(int statusCode, String statusMessage, String errorTitle, String errorType, String errorDetail) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.errorTitle = errorTitle;
        this.errorType = errorType;
        this.errorDetail = errorDetail;
    }

    public int getStatusCode() {
        int code = this.statusCode;
        // Zero or negative codes are reported as -4, so handleError on a response with code 0 goes
        // to the default branch.
        if (code <= 0) {
            return -4;
        }
        return code;
    }

    public String getStatusMessage() {
        // TextUtils.isEmpty covers both null and empty text, so callers never get null here.
        return TextUtils.isEmpty(this.statusMessage) ? "No statusMessage in result" : this.statusMessage;
    }

    public boolean isRecoverable() {
        // Reads the raw field rather than getStatusCode, so a code of 0 is simply not recoverable.
        int code = this.statusCode;
        return code == 401 || code == 403 || code == 450 || code == 427 || code == 428;
    }

    public boolean isSuccess() {
        int code = this.statusCode;
        // For example, 204 counts as a success and 300 does not.
        return code >= 200 && code < 300;
    }

    public void handleError() {
        // Every branch, default included, logs an ApiException wrapping this response and returns;
        // nothing is thrown to the caller.
        switch (getStatusCode()) {
            case 401:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 403:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 404:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 420:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 427:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 428:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 450:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 503:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            case 599:
                CommonUtils.logThrowable(new ApiException(this));
                return;
            default:
                CommonUtils.logThrowable(new ApiException(this));
                return;
        }
    }
}
