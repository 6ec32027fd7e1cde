/*
 * Chooses the sign-in method and packs matching credentials. With the Facebook auth type it sends
 * the current Facebook access token and its expiry in epoch milliseconds; otherwise it sends
 * username and password, adding a private club group id from resources when data segregation is
 * on. A stored setting decides data segregation, with a boolean resource as its default. context
 * and userDetails must be injected first, and the non-Facebook path also needs
 * userDetails.context.
 */
package app.auth.session;

import android.content.Context;

import com.facebook.AccessToken;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.network.api.config.Credentials;
import app.network.api.config.CredentialsSource;
import app.res.color.BoolRes;
import app.res.color.IntegerRes;
import app.settings.App;
import user.profile.UserProfile;

public final class CredentialsProvider implements CredentialsSource {

    public Context context;
    public UserProfile userDetails;

    @Override
    public Credentials getCredentials() {
        // Checked first, so even the Facebook path throws when userDetails is missing.
        UserProfile userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        Credentials credentials;
        // the mask argument marks which constructor arguments take their default values
        if (Intrinsics.areEqual("authtype.facebook", App.settings.getAuthType())) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            String token = accessToken.getToken();
            Date expires = accessToken.getExpires();
            // Example: an expiry 1,000 ms after the epoch becomes the string "1000".
            String expiresAt = String.valueOf(expires.getTime());
            // 19 is bits 0, 1 and 4, so username, password and club group id take defaults while
            // token and expiry are passed.
            credentials = new Credentials(null, null, token, expiresAt, null, 19, null);
        } else {
            // The data-segregation default is read through the user's context, while the club
            // group id below uses this provider's own context.
            Context userContext = userDetails.context;
            if (userContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            if (App.settings.getBoolean("authtype.uses_data_segregation",
                    userContext.getResources().getBoolean(BoolRes.feature_enable_data_segregation))) {
                String username = userDetails.getUsername();
                String password = userDetails.getPassword();
                Context context = this.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Integer clubGroupId = context.getResources().getInteger(IntegerRes.data_segregation_private_club_group_id);
                // 12 is bits 2 and 3, so token and expiry take defaults.
                credentials = new Credentials(username, password, null, null, clubGroupId, 12, null);
            } else {
                String username = userDetails.getUsername();
                String password = userDetails.getPassword();
                // 28 is bits 2, 3 and 4, so token, expiry and club group id take defaults and only
                // username and password are sent.
                credentials = new Credentials(username, password, null, null, null, 28, null);
            }
        }
        return credentials;
    }
}
