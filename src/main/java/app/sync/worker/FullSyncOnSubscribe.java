/*
 * Runs the Google Fit activity sync and the plan-and-activities sync for a full sync, with both
 * tasks taken from the worker. The two Singles are merged and run on the io scheduler; their
 * values are dropped by DiscardNumberActionFull, any error goes to SyncErrorHandler, and the
 * TimedAction success step fires only after both complete. The flow matches
 * FromBackgroundSyncOnSubscribe apart from the worker type and the discard handler.
 */
package app.sync.worker;

import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.googlefit.sync.GoogleFitActivitySync;
import app.sync.plan.PlanAndActivitiesSyncTask;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import org.jetbrains.annotations.NotNull;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public final class FullSyncOnSubscribe implements Single.OnSubscribe<Object> {

    public final FitnessFullSyncWorker worker;

    public FullSyncOnSubscribe(@NotNull final FitnessFullSyncWorker worker) {
        this.worker = worker;
    }

    @Override public void call(SingleSubscriber<? super Object> singleSubscriber) {
        TimedAction success = new TimedAction(singleSubscriber,
                "google fit + plan and activities sync task finished");
        SyncErrorHandler syncFailed = new SyncErrorHandler(singleSubscriber);

        GoogleFitActivitySync googleFitSyncTask = worker.getGoogleFitSyncTask();

        Single googleFitSync = googleFitSyncTask.syncActivities();

        PlanAndActivitiesSyncTask planAndActivitiesSyncTask = worker.getPlanAndActivitiesSyncTask();

        Single.merge(googleFitSync, planAndActivitiesSyncTask.createSyncSingle())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(DiscardNumberActionFull.INSTANCE, syncFailed, success);
    }
}
