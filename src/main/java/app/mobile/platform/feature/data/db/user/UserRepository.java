package app.mobile.platform.feature.data.db.user;

import app.mobile.platform.feature.data.model.user.UserModel;
import app.settings.App;

/**
 * The member's account as stored on the phone (the profile preferences).
 */
public final class UserRepository {
    public UserDataMapper userDataMapper = new UserDataMapper();

    /** The stored user; null before the first user sync stored one. */
    public UserModel findLocalUser() {
        return userDataMapper.fromPreferences(App.settings.preferences);
    }
}
