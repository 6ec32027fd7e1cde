package app.domain.access.user;

import java.util.List;

import app.api.response.ApiResponse;
import app.domain.access.ErrorType;

/**
 * The error types and message of an access answer (log in or club join), read from the body's
 * "errors" array.
 */
public final class MessageList {
    public final List<String> types;
    public final String errorMessage;

    public MessageList(List<String> types, String errorMessage) {
        this.types = types;
        this.errorMessage = errorMessage;
    }

    public static MessageList fromResponse(ApiResponse response) {
        return new MessageList(response.getErrorTypes(), response.getErrorMessage());
    }

    /** The join can be repeated with force: the account exists and may be connected to the club. */
    public boolean isRetryable() {
        return types.contains(ErrorType.EMAIL_IN_USE_CONNECT_ALLOWED.getTechnicalName());
    }

    public boolean isTooManyAttempts() {
        return types.contains(ErrorType.TOO_MANY_LOGIN_ATTEMPTS.getTechnicalName());
    }

    public boolean isLoginError() {
        return types.contains(ErrorType.INVALID_CREDENTIALS.getTechnicalName());
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
