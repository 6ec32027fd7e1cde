package app.mobile.platform.feature.data.db.user.operation;

import app.mobile.platform.feature.data.db.user.UserDataMapper;
import app.mobile.platform.feature.data.model.user.UserModel;
import app.settings.App;
import rx.Single;

/**
 * Stores a user as the member's account on the phone (the profile preferences); emits 1.
 */
public final class UserInsertion {
    public final UserModel user;
    public UserDataMapper userDataMapper = new UserDataMapper();

    public UserInsertion(UserModel user) {
        this.user = user;
    }

    public Single<Integer> execute() {
        return Single.fromCallable(() -> {
            userDataMapper.toPreferences(user, App.settings.preferences);
            return 1;
        });
    }
}
