/*
 * Maps each authentication kind to a string key such as "authtype.facebook" and back, so a stored
 * key can be turned into its kind.
 */
package app.auth;

/**
 * The type of authentication.
 */
public enum AuthType {
    AUTH_TYPE_BASIC_AUTH("authtype.basicauth"),
    AUTH_TYPE_FACEBOOK("authtype.facebook"),
    AUTH_TYPE_NONE("authtype.none");

    public String mValue;

    AuthType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

    /**
     * Linear match on the key; null or any unknown string falls back to AUTH_TYPE_NONE.
     */
    public static AuthType ofString(String string) {
        for (AuthType value : values()) {
            if (value.toString().equals(string)) {
                return value;
            }
        }
        return AUTH_TYPE_NONE;
    }
}
