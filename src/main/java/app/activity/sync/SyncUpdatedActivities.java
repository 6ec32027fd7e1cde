/*
 * Pushes local edits of activities the server already knows. call queries rows with a remote id,
 * DIRTY 1, DELETED 0 and a timestamp; PutUpdatedActivities sends one request per row, addressed by
 * its remoteId; and MarkActivityClean clears DIRTY after each response. executeMultipleRequests
 * merges the per-activity counts into one Number for the TimedAction, and errors go to a
 * SyncErrorHandler. The three public fields must be set before subscription.
 */
package app.activity.sync;

import android.content.ContentValues;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.actinst.schema.ActivityTable;
import app.activity.mapping.Activity2;
import app.activity.request.query.ActivityBodyByIdRequest;
import app.activity.request.query.ActivityRequester;
import app.api.response.ApiResponse;
import app.model.sql.SqlQueryBuilder;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Sync updated activities (those marked dirty).
 */
public final class SyncUpdatedActivities implements Single.OnSubscribe<Long> {

    public ActivityRequester activityRequester;

    public ActivityRepository activityRepository;

    public ActivityDataMapper activityDataMapper;

    public final class MarkActivityClean implements Func1<ApiResponse, Single<Integer>> {

        public final Activity2 mActivity;

        public MarkActivityClean(Activity2 activity) {
            this.mActivity = activity;
        }

        /**
         * Clears DIRTY whatever the response body holds, unless the activity was edited here after
         * it was read for the PUT: that edit stays dirty for the next sync.
         */
        @Override
        public Single<Integer> call(ApiResponse response) {
            ContentValues values = new ContentValues();
            values.put(ActivityTable.DIRTY, 0);
            return activityDataMapper.updateIfUnchanged(mActivity, values);
        }
    }

    public final class PutUpdatedActivities implements Func1<List<Activity2>, Single<Number>> {

        @Override
        public Single<Number> call(List<Activity2> activities) {
            // This default-capacity list holds one Single per activity, in query order. An empty
            // query result passes an empty list on to executeMultipleRequests.
            List<Single<Integer>> singles = new ArrayList<>();

            for (Activity2 activity : activities) {
                // Unlike the unsynced path, no per-activity error handler is attached here. A
                // failed request or mapper update therefore reaches executeMultipleRequests as an
                // error rather than as a count of 0.
                Single<Integer> single = activityRequester.apiRequestExecutor
                        .execute(new ActivityBodyByIdRequest(
                                activityRequester.getRequestBody(activity), activity.remoteId))
                        .flatMap(new MarkActivityClean(activity));

                singles.add(single);
            }

            return activityRequester.executeMultipleRequests(singles);
        }
    }

    @Override
    public void call(SingleSubscriber<? super Long> singleSubscriber) {
        TimedAction updateCount = new TimedAction(singleSubscriber, "updated activities updated");

        SyncErrorHandler onError = new SyncErrorHandler(singleSubscriber);

        // REMOTE_ID not null keeps never-posted rows out, since those belong to
        // SyncUnsyncedActivities. DIRTY 1 limits the batch to rows whose DIRTY flag was left set
        // by an earlier edit.
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.clause("FROM", new String[]{ActivityTable.TABLE_NAME});
        queryBuilder.condition("WHERE", ActivityTable.REMOTE_ID);
        queryBuilder.isNotNull();
        queryBuilder.condition("AND", ActivityTable.DIRTY);
        queryBuilder.isEqualTo(1);
        queryBuilder.condition("AND", ActivityTable.DELETED);
        queryBuilder.isEqualTo(0);
        queryBuilder.condition("AND", ActivityTable.TIMESTAMP);
        queryBuilder.isNotNull();
        SqlQueryBuilder.Query query = queryBuilder.build();

        activityRepository.query(query)
                .flatMap(new PutUpdatedActivities())
                .subscribe(updateCount, onError);
    }
}
