/*
 * Single source for the upload direction of the settings sync. It reads the two locally stored
 * settings and sends them to the server, and on completion it clears the modification time so the
 * next sync downloads instead. Success reaches the subscriber through UploadSettingsTask and
 * failure through SyncErrorHandler.
 */
package app.usersettings.sync;

import androidx.annotation.Nullable;

import app.settings.App;
import app.main.common.structure.domain.api.usersettings.requester.UserSettingsRequester;
import app.main.common.structure.domain.model.usersettings.SettingsStore;
import app.main.common.structure.domain.model.usersettings.UserSettings;
import app.android.common.structure.domain.prefs.UserSettingsPrefsDataMapper;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.util.common.CommonHelpers;

import java.util.HashMap;

import rx.Single;
import rx.SingleSubscriber;

public class UserSettingsUpload implements Single.OnSubscribe {

    public UserSettingsRequester userSettingsRequester;
    public SettingsStore settingsStore;
    public UserSettingsPrefsDataMapper userSettingsPrefsDataMapper;

    /**
     * Clears the stored modification time before delegating, so the flag already selects download
     * by the time the subscriber hears of success. If this call never runs, the flag stays set and
     * the next sync uploads again.
     */
    public class UploadSettingsTask extends TimedAction {
        public UploadSettingsTask(@Nullable SingleSubscriber subscriber, String message) {
            super(subscriber, message);
        }

        @Override
        public void call() {
            CommonHelpers.putLongPreference(App.settings.preferences, "usersettings.lastmodified", 0);
            super.call();
        }
    }

    @Override
    public void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        UploadSettingsTask uploadSettingsTask = new UploadSettingsTask(subscriber, "User settings sent");
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
        UserSettingsRequester userSettingsRequester = this.userSettingsRequester;
        boolean addCalories = App.settings.getBoolean("usersettings.nutrition_add_calories_burned", false);
        int avatarType = App.settings.getInt("usersettings.avatar_type", 0);
        HashMap hashMap = new HashMap();
        // The boolean is sent as 1 or 0, and UserSettingsApplier reads it back as true only for 1.
        hashMap.put(UserSettings.SettingKey.ADD_NUTRITION_EXERCISE_CALORIES, Integer.valueOf(addCalories ? 1 : 0));
        hashMap.put(UserSettings.SettingKey.AVATAR_TYPE, Integer.valueOf(avatarType));
        userSettingsRequester.pushSettings(new UserSettings(hashMap)).subscribe(uploadSettingsTask, syncErrorHandler);
    }
}
