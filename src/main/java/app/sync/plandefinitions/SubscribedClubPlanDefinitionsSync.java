/*
 * Syncs the workout plan definitions of every club with subscribed content. It first reads the
 * subscribed-content table synchronously inside call to get one row per content club. For each
 * row, it downloads that club's definitions, writes them through the PlanDefinitionWriter, and
 * records a per-club SyncAction keyed by the content club id. The per-club Singles are zipped, and
 * the outer subscriber is told through a TimedAction or the shared error handler. With no
 * subscribed rows, the subscriber gets 0L at once and no request is made.
 */
package app.sync.plandefinitions;

import java.util.ArrayList;

import app.ZipSinglesAction;

import k.a.d.d.b.subscribedcontent.ContentType;
import k.a.d.d.b.subscribedcontent.SubscribedContent;
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper;
import app.db.clubcontent.ClubSubscribedContentRepository;
import app.db.clubcontent.ClubSubscribedContentTable;
import app.model.sql.SqlQueryBuilder;
import app.requester.plandefinition.PlanDefinitionRequester;
import app.requester.plandefinition.SubscribedClubPlanDefinitionsDownload;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;
import app.sync.TimedAction;
import app.util.PlanDefinitionWriter;

import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class SubscribedClubPlanDefinitionsSync implements Single.OnSubscribe {

    public PlanDefinitionRequester planDefinitionRequester;

    public ClubSubscribedContentRepository clubSubscribedContentRepository;

    public PlanDefinitionWriter insertOrDeletePlanDefinitions;

    @Override public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        ClubSubscribedContentRepository clubSubscribedContentRepository = this.clubSubscribedContentRepository;
        if (clubSubscribedContentRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubSubscribedContentRepository");
            throw null;
        }
        ContentType contentType = ContentType.WORKOUTS;
        // The query is built by hand: SELECT from the subscribed-content table, a WHERE on the
        // content type column, and a GROUP BY.
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.select();
        String[] fromTables = new String[1];
        fromTables[0] = ClubSubscribedContentTable.TABLE_NAME;
        queryBuilder.appendList("FROM", fromTables);
        // Only rows of the WORKOUTS content type are selected, and grouping by the content club's
        // id leaves one row per club whose workouts are taken.
        queryBuilder.append("WHERE", ClubSubscribedContentTable.CONTENT_TYPE);
        queryBuilder.addValue(contentType.getTechnicalValue());
        String[] groupColumns = new String[1];
        groupColumns[0] = ClubSubscribedContentTable.CONTENT_CLUB_ID;
        queryBuilder.appendList("GROUP BY", groupColumns);
        SqlQueryBuilder.Query query = queryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        // queryList runs the query string and bound arguments through the repository's mapper and
        // returns the rows before any download starts.
        String queryString = query.query;
        Intrinsics.checkExpressionValueIsNotNull(queryString, "query.query");
        SubscribedContentMapper mapper = clubSubscribedContentRepository.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        ArrayList<SubscribedContent> subscribedContentList =
                (ArrayList) clubSubscribedContentRepository.queryList(queryString, query.args, mapper);

        // The requester and writer are checked inside the loop, so with no rows an unassigned
        // dependency does not throw.
        if (!subscribedContentList.isEmpty()) {
            // Every iteration builds a separate chain that stores its club's sync time; the chains
            // are zipped below, so the subscriber is signalled once, when every club is written or
            // the first server error ends them.
            ArrayList clubSyncs = new ArrayList();
            SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
            for (SubscribedContent content : subscribedContentList) {
                // The per-club SyncAction gets no subscriber; it carries a log text built from the
                // prefix, the content club id and the suffix, plus the
                // PLAN_DEFINITION_SUBSCRIBED_CLUB type and that club id.
                SyncAction action = new SyncAction(null,
                        CommonHelpers.appendLongAndString(
                                CommonHelpers.newBuilderWithString(
                                        "subscribed workouts for club "),
                                content.contentClubId, " finished"),
                        ActivityCountType.PLAN_DEFINITION_SUBSCRIBED_CLUB,
                        content.contentClubId);
                PlanDefinitionRequester planDefinitionRequester = this.planDefinitionRequester;
                if (planDefinitionRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRequester");
                    throw null;
                }
                // Each download receives both the club id and the content club id of its row,
                // along with the value 150.
                Single single = Single.create(
                        new SubscribedClubPlanDefinitionsDownload(planDefinitionRequester, content.clubId,
                                content.contentClubId,
                                150));
                PlanDefinitionWriter insertOrDeletePlanDefinitions = this.insertOrDeletePlanDefinitions;
                if (insertOrDeletePlanDefinitions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertOrDeletePlanDefinitions");
                    throw null;
                }
                // A club's error counts as it did alone: only a server error fails the zip.
                clubSyncs.add(single.flatMap(insertOrDeletePlanDefinitions).doOnSuccess(action)
                        .onErrorResumeNext(error -> Single.<Long>create(club -> new SyncErrorHandler(club).call(error))));
            }
            // The TimedAction and the shared error handler both wrap the original subscriber,
            // which receives the zipped outcome once.
            Single.create(new ZipSinglesAction<>(clubSyncs))
                    .subscribe(new TimedAction(singleSubscriber, "subscribed workouts of all clubs finished"), errorHandler);
        } else {
            // no subscribed clubs: finish with a zero count
            singleSubscriber.onSuccess(0L);
        }
    }
}
