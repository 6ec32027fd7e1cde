/*
 * Describes the bodies of the session calls; Moshi maps each field to the snake_case JSON name in
 * its annotation. TokenAuthenticator fills these requests from the credentials and sends them
 * through the plain Retrofit instance.
 */
package app.network.client.auth;

import com.squareup.moshi.Json;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The services API's session endpoints: sign in with the user's credentials, and exchange a
 * refresh token for new tokens.
 */
public interface AuthApi {

    @POST("auth/login")
    Call<AuthTokens> signIn(@Body SignInRequest request);

    @POST("auth/refresh")
    Call<AuthTokens> refresh(@Body RefreshRequest request);

    /**
     * The authenticator fills every field from the credentials, whether the login uses a password
     * or Facebook.
     */
    final class SignInRequest {
        @Json(name = "username")
        public String username;
        @Json(name = "password")
        public String password;
        @Json(name = "facebook_token")
        public String facebookToken;
        @Json(name = "facebook_token_expires_at")
        public String facebookTokenExpiresAt;
        @Json(name = "club_group_id")
        public Integer clubGroupId;
    }

    final class RefreshRequest {
        @Json(name = "refresh_token")
        public String refreshToken;
    }

    /**
     * A missing access_token makes the authenticator treat the answer as a failure; a missing
     * refresh_token keeps the stored one.
     */
    final class AuthTokens {
        @Json(name = "access_token")
        public String accessToken;
        @Json(name = "refresh_token")
        public String refreshToken;
    }
}
