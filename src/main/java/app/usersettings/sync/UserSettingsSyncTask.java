package app.usersettings.sync;

import app.settings.App;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.sync.task.SyncTask;

import rx.schedulers.Schedulers;

import x2.j;
import x2.p;

public class UserSettingsSyncTask extends SyncTask {
    public UserSettingsDownload downloadTask;
    public UserSettingsUpload uploadTask;

    public class SyncSubscriber implements j.f {
        public SyncSubscriber() {
        }

        @Override
        public void call(Object obj) {
            p singleSubscriber = (p) obj;
            TimedAction timedAction = new TimedAction(singleSubscriber, "user settings sync task finished");
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
            j observable;
            // A set modification time means local changes are waiting to be uploaded
            if (App.settings.preferences.getLong("usersettings.lastmodified", 0L) > 0L) {
                UserSettingsUpload uploadTask = UserSettingsSyncTask.this.uploadTask;
                observable = new j<>(uploadTask);
            } else {
                UserSettingsDownload downloadTask = UserSettingsSyncTask.this.downloadTask;
                observable = new j<>(downloadTask);
            }
            observable.l(Schedulers.io()).e(Schedulers.io()).k(timedAction, errorHandler);
        }
    }

    @Override
    public j<Number> createSyncObservable() {
        return new j<>(new SyncSubscriber());
    }
}
