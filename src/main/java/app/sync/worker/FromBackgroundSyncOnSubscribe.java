/*
 * Runs the Google Fit activity sync and the plan-and-activities sync for a from-background sync
 * and reports to one subscriber. The worker supplies both tasks; their Singles are merged, so both
 * run on the io scheduler. Emitted values are discarded, an error from either goes to
 * SyncErrorHandler, and the TimedAction success step runs only once both have completed.
 */
package app.sync.worker;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.googlefit.sync.GoogleFitActivitySync;
import app.sync.plan.PlanAndActivitiesSyncTask;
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

    @Override public void call(SingleSubscriber<? super Object> singleSubscriber) {
        TimedAction success = new TimedAction(singleSubscriber,
                "google fit + plan and activities sync task finished");
        SyncErrorHandler syncFailed = new SyncErrorHandler(singleSubscriber);

        GoogleFitActivitySync googleFitSyncTask = worker.getGoogleFitSyncTask();

        Single googleFitSync = googleFitSyncTask.syncActivities();

        PlanAndActivitiesSyncTask planAndActivitiesSyncTask = worker.getPlanAndActivitiesSyncTask();

        // Merging two Singles gives a stream that completes only after both succeed; if one fails,
        // the merged stream errors and the success step is not reached.
        Single.merge(googleFitSync, planAndActivitiesSyncTask.createSyncSingle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(DiscardNumberActionFit.INSTANCE, syncFailed, success);
    }
}
