/*
 * Posts each local activity that has no remote id yet, is not deleted and has a timestamp, then
 * stores the id the server returns. call builds that query and feeds the rows to
 * PostActivityRequests, which sends one POST per activity and chains ActivityRemoteIdParser and
 * then RetryOnHttpError onto each. executeMultipleRequests combines the per-activity counts into
 * one Number for the TimedAction. The three public fields must be set before subscription; the
 * inner classes reach the mapper through getActivityDataMapper and use the requester field
 * directly.
 */
package app.activity.sync;

import android.content.ContentValues;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.actinst.schema.ActivityTable;
import app.activity.mapping.Activity2;
import app.activity.request.query.ActivityBodyRequest;
import app.activity.request.query.ActivityRequester;
import app.api.error.ApiException;
import app.api.response.ApiResponse;
import app.model.sql.SqlQueryBuilder;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

import static app.util.CommonUtils.logDebug;
import static app.util.CommonUtils.logMessage;
import static app.util.CommonUtils.logThrowable;

/**
 * Sync unsynced activities.
 */
public final class SyncUnsyncedActivities implements Single.OnSubscribe<Long> {

    public ActivityRequester activityRequester;

    public ActivityRepository activityRepository;

    public ActivityDataMapper activityDataMapper;

    /** Individual activity request error handler */
    public final class RetryOnHttpError implements Func1<Throwable, Single<Integer>> {

        /**
         * The activity whose post failed; handlePostFailure is applied to this same instance.
         */
        public final Activity2 activity;

        public RetryOnHttpError(Activity2 activity) {
            this.activity = activity;
        }

        @Override
        public Single<Integer> call(Throwable throwable) {
            // Only an ApiException is inspected further; any other Throwable is swallowed as a
            // count of 0 for this activity.
            if (!(throwable instanceof ApiException)) {
                return Single.just(0);
            }
            ApiException httpError = (ApiException) throwable;

            // Not-found and rate-limited errors go to handlePostFailure for this activity. Any
            // other ApiException, like any non-ApiException, yields 0, so these cases end as a
            // count of 0 rather than as an error.
            if (httpError.isNotFoundOrRateLimited()) {
                return getActivityDataMapper().handlePostFailure(activity);
            }

            return Single.just(0);
        }
    }

    public final ActivityDataMapper getActivityDataMapper() {
        return this.activityDataMapper;
    }

    /**
     * Update local data with remote ids obtained after posting and so marks the activity as
     * synced, unless it was edited meanwhile.
     */
    public final class ActivityRemoteIdParser implements Func1<ApiResponse, Single<Integer>> {

        /**
         * The activity that was posted; both mapper updates below are applied to this same
         * instance.
         */
        public final Activity2 activity;

        public ActivityRemoteIdParser(Activity2 activity) {
            this.activity = activity;
        }

        @Override
        public Single<Integer> call(ApiResponse response) {
            Long activityRemoteId;

            // A body that is not valid JSON and a body lacking result.act_inst_id both throw
            // JSONException, which leaves activityRemoteId null.
            try {
                logMessage("Request URL", response.url);
                logMessage("Response JSON", response.body);

                JSONObject json = new JSONObject(response.body);

                activityRemoteId = json
                        .getJSONObject("result")
                        .getLong("act_inst_id");
            } catch (JSONException e) {
                activityRemoteId = null;
                logDebug("Parse error : " + response.body);
                logThrowable(e);
            }

            Single<Integer> single;

            // A null id means parsing failed, so the post is handled through handlePostFailure
            // rather than raised as an error.
            if (activityRemoteId == null) {
                single = getActivityDataMapper().handlePostFailure(activity);
            } else {
                long remoteId = activityRemoteId;

                // A parsed id of zero or below is surfaced as an error, which the RetryOnHttpError
                // wrapper then receives.
                if (remoteId <= 0L) {
                    single = Single.error(new Throwable("Invalid activity remote id : " + remoteId));
                } else {
                    ContentValues values = new ContentValues();
                    values.put(ActivityTable.REMOTE_ID, remoteId);
                    // Storing the remote id keeps the row out of this query; DIRTY is then cleared
                    // only if the row was not edited while posted, else the edit goes as an update.
                    final ContentValues clean = new ContentValues();
                    clean.put(ActivityTable.DIRTY, 0);
                    // The remote-id update runs first, and the conditional DIRTY clear runs only
                    // after it. The emitted count is the one from update, whatever
                    // updateIfUnchanged returns.
                    single = getActivityDataMapper().update(activity, values).flatMap(stored ->
                            getActivityDataMapper().updateIfUnchanged(activity, clean).map(cleared -> stored));
                }
            }

            return single;
        }
    }

    public final class PostActivityRequests implements Func1<List<Activity2>, Single<Number>> {

        @Override
        public Single<Number> call(List<Activity2> activities) {
            // Presized to the row count, this list holds one Single per activity, in query order.
            List<Single<Integer>> singles = new ArrayList<>(activities.size());

            for (Activity2 activity : activities) {
                // onErrorResumeNext sits after flatMap, so it sees failures from the request, the
                // parser and the mapper updates alike. For example, a parsed id of 0 becomes
                // Single.error, reaches RetryOnHttpError as a plain Throwable and ends as 0.
                Single<Integer> single = activityRequester.apiRequestExecutor
                        .execute(new ActivityBodyRequest(activityRequester.getRequestBody(activity)))
                        .flatMap(new ActivityRemoteIdParser(activity))
                        .onErrorResumeNext(new RetryOnHttpError(activity));

                singles.add(single);
            }

            return activityRequester.executeMultipleRequests(singles);
        }
    }

    @Override
    public void call(SingleSubscriber<? super Long> singleSubscriber) {
        TimedAction updateCount = new TimedAction(
                singleSubscriber, "unsynced activities synced");

        SyncErrorHandler onError = new SyncErrorHandler(singleSubscriber);

        // Selects rows with REMOTE_ID null, DELETED 0 and a non-null TIMESTAMP. Rows that already
        // have a remote id are picked up instead by the DIRTY query in SyncUpdatedActivities.
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.clause("FROM", new String[]{ActivityTable.TABLE_NAME});
        queryBuilder.condition("WHERE", ActivityTable.REMOTE_ID);
        queryBuilder.isNull();
        queryBuilder.condition("AND", ActivityTable.DELETED);
        queryBuilder.isEqualTo(0);
        queryBuilder.condition("AND", ActivityTable.TIMESTAMP);
        queryBuilder.isNotNull();
        SqlQueryBuilder.Query query = queryBuilder.build();

        activityRepository.query(query)
                .flatMap(new PostActivityRequests())
                .subscribe(updateCount, onError);
    }
}
