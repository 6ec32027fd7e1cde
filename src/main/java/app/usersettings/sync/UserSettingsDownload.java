/*
 * Single source for the download direction of the settings sync. It fetches the settings, writes
 * them to preferences through UserSettingsApplier and replaces the outcome with 1 via
 * ResultOneMapper. It then reports success to SyncAction or failure to SyncErrorHandler, which
 * both wrap the same subscriber.
 */
package app.usersettings.sync;

import app.main.common.structure.domain.api.usersettings.requester.UserSettingsRequester;
import app.android.common.structure.domain.prefs.UserSettingsPrefsDataMapper;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;

import rx.Single;
import rx.SingleSubscriber;

public final class UserSettingsDownload implements Single.OnSubscribe {
    /**
     * Must be set before the Single is subscribed, because call dereferences it.
     */
    public UserSettingsRequester userSettingsRequester;
    public UserSettingsPrefsDataMapper userSettingsPrefsDataMapper;

    @Override
    public void call(Object obj) {
        SingleSubscriber subscriber = (SingleSubscriber) obj;
        SyncAction syncAction = new SyncAction(subscriber, "user settings downloaded : sync task finished", ActivityCountType.USER_SETTINGS);
        SyncErrorHandler syncErrorHandler = new SyncErrorHandler(subscriber);
        UserSettingsRequester userSettingsRequester = this.userSettingsRequester;
        userSettingsRequester.fetchSettings().map(new UserSettingsApplier(this)).map(ResultOneMapper.INSTANCE).subscribe(syncAction, syncErrorHandler);
    }
}
