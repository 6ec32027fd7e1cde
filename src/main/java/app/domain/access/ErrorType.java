package app.domain.access;

/**
 * Errors the server reports for access requests (log in, sign up, club join), each under the
 * technical name that the response's "errors[].type" carries.
 */
public enum ErrorType {
    EMAIL_IN_USE("email_in_use"),
    EMAIL_IN_USE_CONNECT_ALLOWED("email_in_use_connect_allowed"),
    INVALID_CREDENTIALS("invalid_credentials"),
    TOO_MANY_LOGIN_ATTEMPTS("too_many_login_attempts"),
    DEVICE_LIMIT_REACHED("device_limit_reached"),
    UNEXPECTED("unexpected");

    private final String technicalName;

    ErrorType(String technicalName) {
        this.technicalName = technicalName;
    }

    public final String getTechnicalName() {
        return technicalName;
    }

    /** The type with this technical name; UNEXPECTED for a name that matches none. */
    public static ErrorType fromTechnicalName(String technicalName) {
        for (ErrorType type : values()) {
            if (type.technicalName.equals(technicalName)) {
                return type;
            }
        }
        return UNEXPECTED;
    }
}
