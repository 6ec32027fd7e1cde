/*
 * Keeps the refresh and access tokens in App.settings under two keys, encrypted on write and
 * decrypted on read. The getters never return null: a missing token comes back as the literal
 * string "empty", so callers must compare against that string, not against null.
 */
package app.auth.session;

import kotlin.jvm.internal.Intrinsics;

import app.network.auth.TokenStore;
import app.settings.App;
import app.settings.Prefs;

public final class AuthTokenStore implements TokenStore {

    @Override
    public void saveRefreshToken(String newRefreshToken) {
        Prefs settings = App.settings;
        // A null token fails here before anything is written.
        Intrinsics.checkNotNullParameter(newRefreshToken, "newRefreshToken");
        settings.putEncrypted("profile.authentication_refresh_token", newRefreshToken);
    }

    @Override
    public String getRefreshToken() {
        String token = App.settings.getDecrypted("profile.authentication_refresh_token");
        return token != null ? token : "empty";
    }

    @Override
    public String getAccessToken() {
        String token = App.settings.getDecrypted("profile.authentication_access_token");
        return token != null ? token : "empty";
    }

    @Override
    public void saveAccessToken(String newAccessToken) {
        Prefs settings = App.settings;
        Intrinsics.checkNotNullParameter(newAccessToken, "newAccessToken");
        settings.putEncrypted("profile.authentication_access_token", newAccessToken);
    }
}
