/*
 * Wraps the injected notification sync in a Single, so each subscription runs the whole sync
 * again; the field must be injected before createDownload is used.
 */
package app.sync.notification;

import app.sync.task.SyncTask;

import javax.inject.Inject;

import rx.Single;

public final class NotificationDownloadTask extends SyncTask {

    @Inject
    public NotificationSync downloadNotifications;

    public Single<Number> createDownload() {
        return Single.create(downloadNotifications);
    }
}
