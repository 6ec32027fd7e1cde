/*
 * Removes the activities flagged as deleted on this device from the server and then from the local
 * table, and reports the outcome to the subscriber through TimedAction or SyncErrorHandler. call
 * queries the activity table for rows whose deleted column equals 1. DeleteActivities turns that
 * list into one Single per activity: a local delete for an activity without a remote id, or a
 * server delete followed by the local delete otherwise. A server 404 counts as success; any other
 * error skips that local delete and goes to the error handler. Both fields must be set before the
 * first subscription.
 */
package app.activity.sync;

import java.util.ArrayList;
import java.util.List;

import app.actinst.schema.ActivityRepository;
import app.actinst.schema.ActivityTable;
import app.activity.mapping.Activity2;
import app.activity.request.query.ActivityByIdRequest;
import app.activity.request.query.ActivityRequester;
import app.api.error.ApiException;
import app.api.response.ApiResponse;
import app.data.activity.operation.ActivityRowOperation;
import app.model.sql.SqlQueryBuilder;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;

import android.database.sqlite.SQLiteDatabase;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Sends the activities deleted on this device: each one the server holds is deleted there, then
 * its row is removed here; one never posted is only removed here.
 */
public final class DeletedActivitiesSync implements Single.OnSubscribe<Long> {

    /**
     * Used both to send each server delete and to run the per-activity Singles together.
     */
    public ActivityRequester activityRequester;

    public ActivityRepository activityRepository;

    /**
     * Runs on each subscription; the query result flows through DeleteActivities, and the combined
     * result or the error reaches the subscriber.
     */
    @Override
    public void call(SingleSubscriber<? super Long> singleSubscriber) {
        TimedAction updateCount = new TimedAction(singleSubscriber, "deleted activities synced");
        SyncErrorHandler onError = new SyncErrorHandler(singleSubscriber);

        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.clause("FROM", new String[]{ActivityTable.TABLE_NAME});
        // Selects only rows whose deleted flag is 1; a row that has already been removed locally
        // is not found again, so its delete is not sent twice.
        queryBuilder.condition("WHERE", ActivityTable.DELETED);
        queryBuilder.isEqualTo(1);

        activityRepository.query(queryBuilder.build())
                .flatMap(new DeleteActivities())
                .subscribe(updateCount, onError);
    }

    public final class DeleteActivities implements Func1<List<Activity2>, Single<Number>> {
        @Override
        public Single<Number> call(List<Activity2> activities) {
            List<Single<Integer>> singles = new ArrayList<>();
            for (final Activity2 activity : activities) {
                Single<Integer> removeLocal = new RemoveRow(activity).execute();
                // No remote id means the server never received the activity, so only the local row
                // is removed.
                if (activity.remoteId == null) {
                    singles.add(removeLocal);
                } else {
                    singles.add(activityRequester.apiRequestExecutor.execute(new ActivityByIdRequest(activity))
                            .onErrorResumeNext(new Func1<Throwable, Single<ApiResponse>>() {
                                @Override
                                public Single<ApiResponse> call(Throwable error) {
                                    // Already gone on the server: the local row can go as well.
                                    if (error instanceof ApiException && ((ApiException) error).getStatusCode() == 404) {
                                        return Single.just(((ApiException) error).response);
                                    }
                                    // Other errors pass on, so the row keeps its flag and the next
                                    // run's query finds it again.
                                    return Single.error(error);
                                }
                            })
                            .flatMap(new Func1<ApiResponse, Single<Integer>>() {
                                @Override
                                public Single<Integer> call(ApiResponse response) {
                                    // A fresh RemoveRow runs only after the server delete succeeds
                                    // or returns 404, so a failed request leaves the local row in
                                    // place.
                                    return new RemoveRow(activity).execute();
                                }
                            }));
                }
            }
            // The Single returned here is the one that call subscribes the TimedAction and the
            // error handler to.
            return activityRequester.executeMultipleRequests(singles);
        }
    }

    /** Removes the local row of a deleted activity. */
    static final class RemoveRow extends ActivityRowOperation {
        final Activity2 activity;

        RemoveRow(Activity2 activity) {
            this.activity = activity;
        }

        @Override
        protected int run(SQLiteDatabase database) {
            // Matches the row by its local id; SQLiteDatabase.delete returns the number of rows
            // removed, so 0 means the row was already gone.
            return database.delete(ActivityTable.TABLE_NAME, app.actinst.schema.ActInstTable.idColumn + " = ?",
                    new String[]{String.valueOf(activity.id)});
        }
    }
}
