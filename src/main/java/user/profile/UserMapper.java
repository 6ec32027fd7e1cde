// Reads the signed-in user as the settings hold it.
package user.profile;

import android.content.Context;

import app.resources.ResourceProvider;

/** Builds the user's profile from the stored settings ("profile." preferences). */
public class UserMapper {

    public Context context;
    public ResourceProvider resourceProvider;

    public UserProfile fromPreferences() {
        UserProfile userProfile = new UserProfile();
        userProfile.context = context;
        userProfile.resourceRetriever = resourceProvider;
        return userProfile;
    }
}
