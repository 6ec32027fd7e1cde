package velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter;

import android.app.Activity;
import android.text.format.DateUtils;

import app.analytics.events.AnalyticsTracker;
import app.auth.ObservableProvider;
import app.explore.events.AppNavigator;
import app.settings.App;
import app.ui.extensions.ViewUtils;
import app.util.CommonUtils;
import app.workers.SyncWorkerManager;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.domain.sync.worker.SyncWorker;

/**
 * The settings screen's presenter: shows when the app last synced, reports a manual full sync's
 * result, and logs the user out (ends the session, then opens the access screen).
 */
public final class SettingsPresenter {

    /** The last-sync preference key of the full sync, the unique work name of that sync. */
    public static final String FULL_SYNC_KEY = "full_sync";

    public interface SettingsView {
        void disableSyncSettings();

        void enableSyncSettings();

        void showLogoutDialog();

        void showLoggingOutDialog();

        void hideLoggingOutDialog();

        void showFailSyncMessage(String apiErrorMessage);

        void showSuccessfulLastTimeSynced(CharSequence lastTimeSyncText);

        /** A sync started: the sync row can't be tapped again until it ends. */
        default void startRotationAnimation() {
            disableSyncSettings();
        }
    }

    public AppNavigator navigator;

    public SettingsView view;

    /** A running manual sync, cancelled before a new one starts. */
    public Subscription subscription;

    public SyncWorkerManager syncWorkerManager;

    public AnalyticsTracker analyticsInteractor;

    /** Ends the session: its observable stops the syncs and deletes the local account data. */
    public ObservableProvider sessionHandler;

    private final CompositeSubscription logoutSubscriptions = new CompositeSubscription();

    public void setView(SettingsView view) {
        this.view = view;
    }

    public void initialize() {
        showLastTimeSynced();
    }

    public void resume() {
        showLastTimeSynced();
    }

    public void onPause() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /** Shows when the full sync last succeeded, or nothing when it never ran. */
    public void showLastTimeSynced() {
        long millis = ViewUtils.getLastSyncTime(FULL_SYNC_KEY).getMillis();
        if (millis > 0L) {
            view.showSuccessfulLastTimeSynced(DateUtils.getRelativeTimeSpanString(millis));
        }
    }

    /** The manual full sync succeeded: remembers when and shows it. */
    public void onSyncSuccess() {
        App.instance.putSyncLong(FULL_SYNC_KEY, System.currentTimeMillis());
        view.enableSyncSettings();
        showLastTimeSynced();
    }

    /** The manual full sync failed: shows why on the sync row. */
    public void onSyncError(SyncWorker.FailureReason reason) {
        view.enableSyncSettings();
        String message = reason != null ? reason.message : null;
        if (message == null || message.isEmpty()) {
            Activity activity = navigator.activity;
            message = activity.getString(velrato.android.virtuagym.pro.vondelgym.R.string.settings_sync_failed);
        }
        view.showFailSyncMessage(message);
    }

    /** The manual full sync was cancelled: the row is usable again. */
    public void onSyncCancelled() {
        view.enableSyncSettings();
    }

    /**
     * Ends the session (sync work stopped, local data deleted) off the main thread, then opens
     * the access screen with a cleared task.
     */
    public void logout() {
        view.showLoggingOutDialog();
        Single<?> endSession = sessionHandler.getObservable();
        logoutSubscriptions.add(endSession
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cleaned -> {
                    view.hideLoggingOutDialog();
                    navigator.openAccess("", false);
                }, error -> {
                    view.hideLoggingOutDialog();
                    CommonUtils.logError("Logout failed: " + error.getMessage());
                }));
    }
}
