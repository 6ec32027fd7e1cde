/*
 * Builds the settings sync Single, which runs one direction on each subscription: upload when a
 * local modification time is stored, otherwise download. The inner Single is subscribed and
 * observed on the io scheduler. Its result or error is passed to the outer subscriber through
 * TimedAction and SyncErrorHandler.
 */
package app.usersettings.sync;

import app.settings.App;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.task.SyncTask;

import rx.schedulers.Schedulers;

import rx.Single;
import rx.SingleSubscriber;

public class UserSettingsSyncTask extends SyncTask {
    public UserSettingsDownload downloadTask;
    public UserSettingsUpload uploadTask;

    public class SyncSubscriber implements Single.OnSubscribe {
        public SyncSubscriber() {
        }

        @Override
        public void call(Object obj) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
            TimedAction timedAction = new TimedAction(singleSubscriber, "user settings sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
            Single observable;
            // A set modification time means local changes are waiting to be uploaded
            if (App.settings.preferences.getLong("usersettings.lastmodified", 0L) > 0L) {
                UserSettingsUpload uploadTask = UserSettingsSyncTask.this.uploadTask;
                observable = Single.create(uploadTask);
            } else {
                UserSettingsDownload downloadTask = UserSettingsSyncTask.this.downloadTask;
                observable = Single.create(downloadTask);
            }
            observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(timedAction, errorHandler);
        }
    }

    /**
     * Nothing runs until subscription, and the preference is read anew each time. So once a
     * successful upload resets the modification time, the next run downloads.
     */
    public Single<Number> createSyncObservable() {
        return Single.create(new SyncSubscriber());
    }
}
