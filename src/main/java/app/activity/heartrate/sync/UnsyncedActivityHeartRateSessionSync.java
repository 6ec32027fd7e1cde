/*
 * Uploads heart rate sessions flagged dirty in the local database and clears the flag for each one
 * the server accepted. call queries the repository for dirty sessions joined to the active
 * client's activity instances. ActivityHeartRateSessionUploader then builds one upload Single per
 * session. Each upload runs through UploadFailureFallback, which can turn some API errors into a
 * local update, and then MarkSessionCleanMapper, which writes the dirty flag back to 0. All
 * per-session Singles go to requestMultiple; the combined result reaches the subscriber through
 * TimedAction and errors go through SyncErrorHandler. All four fields must be assigned before
 * subscription.
 */
package app.activity.heartrate.sync;

import android.content.ContentValues;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.actinst.schema.ActInstTable;
import app.api.error.ApiException;
import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.db.heartrate.ActivityHeartRateSessionDataMapper;
import app.db.heartrate.ActivityHeartRateSessionRepository;
import app.db.heartrate.HeartRateSessionTable;
import app.db.heartrate.query.HeartRateSessionInsertQuery;
import app.db.heartrate.query.HeartRateSessionUpdateQuery;
import app.model.sql.SqlQueryBuilder;
import app.heartrate.data.HeartRateActivity;
import app.heartrate.data.HeartRateJsonParser;
import app.heartrate.request.ActivityHeartRateBodyRequest;
import app.heartrate.request.ActivityHeartRateSessionRequester;
import app.heartrate.request.body.ActivityHeartRateSessionBody;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.ui.login.CollectionUtils;
import user.profile.UserProfile;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class UnsyncedActivityHeartRateSessionSync
    implements Single.OnSubscribe {

    /**
     * Must be set before call, or UninitializedPropertyAccessException is thrown before the query
     * is built.
     */
    public UserProfile userDetails;
    /**
     * Supplies both the join condition and fetchSessions, so the query is run by the same
     * repository that defines how sessions link to activity instances.
     */
    public ActivityHeartRateSessionRepository activityHeartRateSessionRepository;
    /**
     * Serves twice: its heartRateJsonParser and apiExecutor perform each upload, and as an
     * ActivityMultiRequester it receives all uploads through requestMultiple.
     */
    public ActivityHeartRateSessionRequester activityHeartRateSessionRequester;
    /**
     * Checked for null by both per-session steps, which throw UninitializedPropertyAccessException
     * when it is missing.
     */
    public ActivityHeartRateSessionDataMapper activityHeartRateSessionDataMapper;

    /**
     * Flat-map step applied to the fetched session list; it returns one Single covering every
     * session's upload.
     */
    public final class ActivityHeartRateSessionUploader implements
            Func1 {

        /**
         * Runs after a session's upload, or after a failure the fallback handled, and ignores the
         * value it receives.
         */
        public final class MarkSessionCleanMapper implements Func1 {

            public final HeartRateActivity session;

            public MarkSessionCleanMapper(HeartRateActivity mSession) {
                super();
                Intrinsics.checkParameterIsNotNull(mSession, "mSession");
                session = mSession;
            }

            @Override
            public Object call(Object response) {
                ActivityHeartRateSessionDataMapper dataMapper = activityHeartRateSessionDataMapper;
                if (dataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityHeartRateSessionDataMapper");
                }
                HeartRateActivity heartRateActivity = session;
                Intrinsics.checkParameterIsNotNull(heartRateActivity, "session");
                List values = Collections.singletonList(heartRateActivity);
                // Only the dirty column goes into ContentValues, set to 0 so the session no longer
                // matches the dirty filter in call; the session itself is passed as a one-element
                // list.
                ContentValues contentValues = new ContentValues();
                // throw null raises NullPointerException when HeartRateSessionTable.companion is
                // null, before dirtyColumn is read.
                if (HeartRateSessionTable.companion == null) {
                    throw null;
                }
                contentValues.put(HeartRateSessionTable.dirtyColumn, 0);
                // flatMap continues with this query's Single, so the value it emits becomes this
                // session's result.
                return (new HeartRateSessionInsertQuery(values, contentValues)).execute();
            }
        }

        /**
         * Error handler for one session's upload; it decides whether a failed upload still goes on
         * to the mark-clean step.
         */
        public final class UploadFailureFallback implements Func1 {

            public final HeartRateActivity session;

            public UploadFailureFallback(HeartRateActivity mSession) {
                super();
                Intrinsics.checkParameterIsNotNull(mSession, "mSession");
                session = mSession;
            }

            @Override
            public Object call(Object httpError) {
                // The cast requires the upload error to be an ApiException.
                ApiException apiException = (ApiException) httpError;
                Intrinsics.checkParameterIsNotNull(apiException, "httpError");
                Single result;
                // For an error that isNotFoundOrRateLimited reports, the session is written with
                // HeartRateSessionUpdateQuery. That query's Single replaces the failed upload, so
                // the chain still reaches MarkSessionCleanMapper and the session is marked clean.
                if (apiException.isNotFoundOrRateLimited()) {
                    if (activityHeartRateSessionDataMapper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityHeartRateSessionDataMapper");
                    }
                    HeartRateActivity heartRateActivity = session;
                    Intrinsics.checkParameterIsNotNull(heartRateActivity, "session");
                    result = new HeartRateSessionUpdateQuery(Collections.singletonList(heartRateActivity)).execute();
                } else {
                    // Any other error is passed on, so the session stays dirty and is retried.
                    result = Single.error(apiException);
                }
                return result;
            }
        }

        public ActivityHeartRateSessionUploader() {
            super();
        }

        /**
         * Builds every per-session Single before any of them is combined; an empty session list
         * yields an empty list for requestMultiple.
         */
        @Override
        public Object call(Object response) {
            List<HeartRateActivity> sessions = (List<HeartRateActivity>) response;
            Intrinsics.checkParameterIsNotNull(sessions, "sessions");
            ArrayList singles = new ArrayList();
            Iterator<HeartRateActivity> iterator = sessions.iterator();
            while (iterator.hasNext()) {
                HeartRateActivity session = iterator.next();
                ActivityHeartRateSessionRequester requester = activityHeartRateSessionRequester;
                if (requester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityHeartRateSessionRequester");
                }
                Intrinsics.checkParameterIsNotNull(session, "session");
                // Serialises the session's heartRateValues with the requester's parser into the
                // string sent in the request body.
                HeartRateJsonParser heartRateJsonParser = requester.heartRateJsonParser;
                if (heartRateJsonParser == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("heartRateJsonParser");
                }
                String encodedHeartRateValuesData = heartRateJsonParser.serialize(session.heartRateValues);
                Long remoteId = session.remoteId;
                // A session with a null remoteId throws NullPointerException here, which stops the
                // loop, so none of the list reaches requestMultiple.
                if (remoteId == null) {
                    Intrinsics.throwNpe();
                }
                ActivityHeartRateSessionBody body =
                        new ActivityHeartRateSessionBody(remoteId.longValue(), encodedHeartRateValuesData);
                ActivityHeartRateBodyRequest request = new ActivityHeartRateBodyRequest(body);
                Single uploadSingle =
                        requester.apiExecutor.executeApiRequest(request);
                Intrinsics.checkExpressionValueIsNotNull(uploadSingle, "executeApiRequest(Activi\u2026sionApiRequestPost(body))");
                // The fallback is attached before the mark clean step, so both a successful upload
                // and a handled error lead to marking the session clean; an error passed on skips
                // it and leaves this session dirty without failing the others.
                Single fallbackSingle = uploadSingle.onErrorResumeNext(new UploadFailureFallback(session));
                MarkSessionCleanMapper markCleanMapper = new MarkSessionCleanMapper(session);
                // The trailing onErrorResumeNext(Single.just(0)) makes each per-session Single
                // emit 0 instead of failing, whether the fallback passed the error on or the
                // mark-clean query failed.
                uploadSingle = fallbackSingle.flatMap(markCleanMapper).onErrorResumeNext(Single.just(0));
                Intrinsics.checkExpressionValueIsNotNull(uploadSingle, "activityHeartRateSession\u2026atMap(MarkClean(session))");
                singles.add(uploadSingle);
            }
            ActivityMultiRequester multiRequester = activityHeartRateSessionRequester;
            if (multiRequester == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityHeartRateSessionRequester");
            }
            // Assigning the session requester to an ActivityMultiRequester relies on it being one.
            // requestMultiple receives all per-session Singles, and its Single<Number> is what
            // flatMap delivers downstream.
            Single<Number> multipleRequests = multiRequester.requestMultiple(singles);
            Intrinsics.checkExpressionValueIsNotNull(multipleRequests, "activityHeartRateSession\u2026MultipleRequests(singles)");
            return multipleRequests;
        }
    }


    /**
     * The unchecked cast requires a subscriber of Integer, and TimedAction and SyncErrorHandler
     * both wrap that same subscriber. The field checks below run before the query is built, and no
     * fetch starts until the final subscribe.
     */
    public void call(Object singleSubscriber) {
        SingleSubscriber<Integer> singleSubscriberFinal = (SingleSubscriber<Integer>) singleSubscriber;
        SingleSubscriber<Integer> singleSubscriberFinal1 = singleSubscriberFinal;
        TimedAction<Number> action =
                new TimedAction(singleSubscriberFinal1, "unsynced activity heart rate values synced");
        final SyncErrorHandler errorHandler = new SyncErrorHandler((SingleSubscriber) singleSubscriberFinal1);
        ActivityHeartRateSessionRepository repository = activityHeartRateSessionRepository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityHeartRateSessionRepository");
        }

        UserProfile userProfile = userDetails;
        if (userProfile == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        // The active client id from the user profile: only that user's activities' sessions are
        // uploaded.
        int resultSetLimitSet = userProfile.getActiveClientId();

        // The repository's join condition becomes the ON clause linking each session row to its
        // activity instance row.
        String joinConditionForPointsIsDirty = repository.getJoinCondition();

        // Query for the unsynced heart rate sessions joined with their activity instances
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        // Five columns, in order: session id, activity instance id as activity_local_id, activity
        // remote id as activity_remote_id, heart rate values and dirty flag. Each column is
        // prefixed with its table name so it stays unambiguous across the join.
        String[] selectColumns = new String[5];
        StringBuilder stringBuilder = new StringBuilder();
        // Each throw null guard raises NullPointerException when the table's static holder,
        // HeartRateSessionTable.companion or ActInstTable.columns, is null, before a table or
        // column name is read from it.
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(HeartRateSessionTable.tableName).append(".");
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        selectColumns[0] = stringBuilder.append(HeartRateSessionTable.idColumn).toString();
        stringBuilder = new StringBuilder();
        if (ActInstTable.columns == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(ActInstTable.tableName).append(".");
        if (ActInstTable.columns == null) {
            throw null;
        }
        selectColumns[1] = stringBuilder.append(ActInstTable.idColumn).append(" as activity_local_id").toString();
        stringBuilder = new StringBuilder();
        if (ActInstTable.columns == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(ActInstTable.tableName).append(".");
        if (ActInstTable.columns == null) {
            throw null;
        }
        selectColumns[2] = stringBuilder.append(ActInstTable.actInstIdColumn).append(" as activity_remote_id").toString();
        stringBuilder = new StringBuilder();
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(HeartRateSessionTable.tableName).append(".");
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        selectColumns[3] = stringBuilder.append(HeartRateSessionTable.valuesColumn).toString();
        stringBuilder = new StringBuilder();
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(HeartRateSessionTable.tableName).append(".");
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        selectColumns[4] = stringBuilder.append(HeartRateSessionTable.dirtyColumn).toString();
        queryBuilder.setSelectColumns(selectColumns);
        String[] fromTables = new String[1];
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        fromTables[0] = HeartRateSessionTable.tableName;
        queryBuilder.appendArrayClause("FROM", fromTables);
        if (ActInstTable.columns == null) {
            throw null;
        }
        queryBuilder.appendClause("LEFT JOIN", ActInstTable.tableName);
        queryBuilder.appendClause("ON", joinConditionForPointsIsDirty);
        stringBuilder = new StringBuilder();
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(HeartRateSessionTable.tableName).append(".");
        if (HeartRateSessionTable.companion == null) {
            throw null;
        }
        // The dirty column with isEqualTo(1) selects the sessions still to upload.
        // MarkSessionCleanMapper sets that column to 0, so uploaded sessions drop out of later
        // runs.
        queryBuilder.appendClause("WHERE", stringBuilder.append(HeartRateSessionTable.dirtyColumn).toString());
        queryBuilder.isEqualTo(1);
        stringBuilder = new StringBuilder();
        if (ActInstTable.columns == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(ActInstTable.tableName).append(".");
        if (ActInstTable.columns == null) {
            throw null;
        }
        // The activity remote id column is appended as a further AND condition on its own, with no
        // isEqualTo after it.
        queryBuilder.appendClause("AND", stringBuilder.append(ActInstTable.actInstIdColumn).toString());
        Intrinsics.checkExpressionValueIsNotNull(queryBuilder,
                "SqlQueryBuilder()\n      \u2026.TABLE + \".\" + REMOTE_ID)");
        queryBuilder.appendNewLine();
        stringBuilder = new StringBuilder();
        if (ActInstTable.columns == null) {
            throw null;
        }
        stringBuilder = stringBuilder.append(ActInstTable.tableName).append(".");
        if (ActInstTable.columns == null) {
            throw null;
        }
        // Also requires the activity to belong to the active client.
        queryBuilder.appendClause("AND", stringBuilder.append(ActInstTable.userIdColumn).toString());
        queryBuilder.isEqualTo(resultSetLimitSet);
        SqlQueryBuilder.Query query = queryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        // fetchSessions emits the session list that ActivityHeartRateSessionUploader turns into
        // uploads. The combined result goes to action, and any error from the fetch or the
        // uploader goes to errorHandler.
        Single singleFetchSessions = repository.fetchSessions(query);
        singleFetchSessions.flatMap(new ActivityHeartRateSessionUploader())
                .subscribe(action, errorHandler);

    }



}
