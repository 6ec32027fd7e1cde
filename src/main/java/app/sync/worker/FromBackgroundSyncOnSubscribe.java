package app.sync.worker;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.googlefit.sync.GoogleFitActivitySync;
import app.sync.plan.SyncPlanDefinitionAndInstances;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFromBackgroundSyncWorker;
import org.jetbrains.annotations.NotNull;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class FromBackgroundSyncOnSubscribe implements Single.OnSubscribe<Object> {

    public final FitnessFromBackgroundSyncWorker worker;

    public FromBackgroundSyncOnSubscribe(@NotNull final FitnessFromBackgroundSyncWorker worker) {
        this.worker = worker;
    }

    /**
     * Runs the Google Fit sync and the plan and activities sync as one Single on io threads. Any
     * failure goes to the error handler, and the success action runs only when both have finished.
     */
    @Override public void call(SingleSubscriber<? super Object> singleSubscriber) {
        TimedAction success = new TimedAction(singleSubscriber,
                "google fit + plan and activities sync task finished");
        SyncErrorHandler syncFailed = new SyncErrorHandler(singleSubscriber);

        GoogleFitActivitySync googleFitSyncTask = worker.googleFitSyncTask;

        Single googleFitSync = googleFitSyncTask.syncActivities();

        SyncPlanDefinitionAndInstances planAndActivitiesSyncTask = worker.planAndActivitiesSyncTask;

        // The emitted value is discarded, so only completion and failure count.
        Single.a(googleFitSync, planAndActivitiesSyncTask.createSyncSingle())
                .m(Schedulers.io())
                .i(Schedulers.io())
                .l(DiscardNumberActionFit.INSTANCE, syncFailed, success);
    }
}
