/*
 * Adds the user's credentials to each request, read from the source on every call. A Facebook
 * login goes in the fb_access_token query parameter. Otherwise basic authentication is set only
 * when both username and password are present, and nothing is added when either is missing. The
 * club group header is added for either login type.
 */
package app.network.client.interceptor;

import java.io.IOException;

import app.network.api.config.Credentials;
import app.network.api.config.CredentialsSource;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each platform request with the user's credentials: basic authentication with username and
 * password (plus the club group when data segregation is on), or the Facebook access token.
 */
public final class UserCredentialsInterceptor implements Interceptor {
    public final CredentialsSource userCredentialsProvider;

    public UserCredentialsInterceptor(CredentialsSource userCredentialsProvider) {
        this.userCredentialsProvider = userCredentialsProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Credentials credentials = userCredentialsProvider.getCredentials();
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (credentials.isFacebook()) {
            // setQueryParameter replaces an existing fb_access_token instead of adding a second
            // one.
            HttpUrl url = request.url().newBuilder()
                    .setQueryParameter("fb_access_token", credentials.getFacebookToken())
                    .build();
            builder.url(url);
        } else if (credentials.getUsername() != null && credentials.getPassword() != null) {
            // Builds "Basic " plus Base64 of "username:password". The fully qualified name is
            // needed because the app's own Credentials type is imported.
            builder.header("Authorization", okhttp3.Credentials.basic(credentials.getUsername(), credentials.getPassword()));
        }
        // Checked apart from the login type, so a Facebook login with a club group also sends this
        // header.
        if (credentials.getClubGroupId() != null) {
            builder.header("X-Club-Group-Id", String.valueOf(credentials.getClubGroupId()));
        }
        return chain.proceed(builder.build());
    }
}
