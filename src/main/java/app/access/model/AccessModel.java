package app.access.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.access.preload.AccessPreloader;
import app.api.response.ApiResponse;
import app.auth.session.AuthTokenStore;
import app.auth.session.NoOpListener;
import app.domain.access.login.LoginRequester;
import app.install.InstallIdStore;
import app.network.api.config.Credentials;
import app.network.client.ApiConfig;
import app.network.client.auth.TokenAuthenticator;
import app.settings.App;
import app.settings.Prefs;
import app.util.CommonUtils;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import rx.Single;

/**
 * What the access screen works with: the definition preloader, the log-in and sign-up requests,
 * and the stored session that a successful log-in leaves behind.
 */
public final class AccessModel {
    public AccessPreloader preloader;
    public LoginRequester loginRequester;
    public InstallIdStore installIdStore = new InstallIdStore();

    /**
     * Logs in with this device's install id; swapInstallId, when not null, names a device of the
     * account that is deactivated so that this one fits within the device limit.
     */
    public Single<ApiResponse> login(String email, String password, String swapInstallId) {
        return loginRequester.login(email, password, installIdStore.getInstallId(), swapInstallId)
                .doOnSuccess(response -> signInToServices(email, password));
    }

    /**
     * Opens the services API session of the account that logged in: the token authenticator signs
     * in with its credentials and stores the access and refresh tokens, which the requests signed
     * with a bearer token send. A refused sign-in stores nothing; the log-in still holds.
     */
    private void signInToServices(String email, String password) {
        ApiConfig config = new ApiConfig();
        config.setPlainRetrofit(new Retrofit.Builder()
                .baseUrl(CommonUtils.servicesUrl(App.settings.preferences.getBoolean("dev.usetest", false), loginRequester.apiEndpoints))
                .addConverterFactory(MoshiConverterFactory.create())
                .build());
        new TokenAuthenticator(new NoOpListener(), new AuthTokenStore(),
                new Credentials(email, password, null, null, null), config).signIn();
    }

    public Single<ApiResponse> signUp(String email, String password) {
        return loginRequester.signUp(email, password);
    }

    /**
     * Stores the session after a successful log-in: the credentials (encrypted), basic
     * authentication as the auth type, and the user id and primary club from the response's
     * "result". A review account also records its club as the read-only test account club.
     */
    public void saveSession(String email, String password, ApiResponse response, boolean reviewAccount) {
        Prefs prefs = App.settings;
        prefs.setEmail(email);
        prefs.setPassword(password);
        prefs.setString("profile.authtype", "authtype.basicauth");
        prefs.setBoolean("acount_error", false);
        JSONObject user = null;
        try {
            user = new JSONObject(response.body).optJSONObject("result");
        } catch (JSONException e) {
            // A body without a user leaves only the credentials stored.
        }
        if (user != null) {
            prefs.setInt("profile.userid", user.optInt("id"));
            long primaryClub = user.optLong("primary_club", 0L);
            if (primaryClub > 0L) {
                prefs.putLong("profile.primary_club", primaryClub);
                if (reviewAccount) {
                    prefs.putLong("test_account_club_id", primaryClub);
                }
            }
        }
    }
}
