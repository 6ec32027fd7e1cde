package app.core.data.session;

import androidx.work.WorkManager;

import app.auth.ObservableProvider;
import app.cleanup.ApplicationCleaner;
import app.workers.SyncWorkerManager;
import rx.Single;

/**
 * The session handler: its observable ends the session. It stops the app's background sync work,
 * so that no sync writes the user's data back while it is being removed, and then deletes all
 * local account data through the application cleaner.
 */
public class ObservableProviderImpl implements ObservableProvider {

    /** Set by the component that creates the handler. */
    public ApplicationCleaner applicationCleaner;

    /** Set by the component that creates the handler; its context reaches the app's work. */
    public SyncWorkerManager syncWorkerManager;

    /**
     * Each call builds a new stream: subscribing cancels all sync work, then cleans all local
     * data and emits how many items were cleaned.
     */
    @Override
    public Single<Number> getObservable() {
        return Single.defer(() -> {
            WorkManager.getInstance(syncWorkerManager.getContext()).cancelAllWork();
            return applicationCleaner.cleanAll();
        });
    }
}
