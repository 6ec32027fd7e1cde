/*
 * Runs the activity part of a sync once the session is known. A successful session fetches the
 * given time range, then maps the session's buckets to activities, saves them and records the sync
 * time. Otherwise SyncErrorHandler runs on a placeholder zero. Both branches end in a Single of
 * Unit.
 */
package app.fit.sync;

import app.actinst.schema.request.ActivityRangeRequest;
import app.units.Timestamp;

public final class FitSyncStarter<T, R> implements rx.functions.Func1 {
    public final GoogleFitActivityInteractor interactor;
    public final Timestamp timestamp;

    public FitSyncStarter(GoogleFitActivityInteractor googleFitActivityInteractor, Timestamp timestamp) {
        this.interactor = googleFitActivityInteractor;
        this.timestamp = timestamp;
    }

    @Override
    public Object call(Object o) {
        SyncSession syncSession = (SyncSession) o;
        GoogleFitActivityInteractor googleFitActivityInteractor = this.interactor;
        Timestamp timestamp = this.timestamp;
        rx.Single call;
        if (syncSession.status.isSuccess()) {
            Timestamp from = timestamp.getFrom();
            Timestamp till = timestamp.getTill();
            // The order of the steps matters: activities are built, then saved, and the sync time
            // is stored only after saving.
            call = new ActivityRangeRequest(from, till).fetch().flatMap(new BucketActivityMapper<>(googleFitActivityInteractor, syncSession)).flatMap(new ActivityListMapper<>(googleFitActivityInteractor)).map(new SyncTimestampSaver<>(googleFitActivityInteractor));
        } else {
            Integer zero = 0;
            call = rx.Single.just(zero).map(new SyncErrorHandler<>(googleFitActivityInteractor, syncSession));
        }
        return call;
    }
}
