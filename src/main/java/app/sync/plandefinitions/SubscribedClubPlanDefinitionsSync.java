package app.sync.plandefinitions;

import java.util.ArrayList;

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
import app.util.PlanDefinitionWriter;

import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Starts one club plan definition download per club with subscribed workouts, each reporting under
 * PLAN_DEFINITION_SUBSCRIBED_CLUB with its club id.
 */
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
        SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
        queryBuilder.select();
        String[] fromTables = new String[1];
        fromTables[0] = ClubSubscribedContentTable.TABLE_NAME;
        queryBuilder.appendList("FROM", fromTables);
        // Only rows of the WORKOUTS content type are selected, and grouping by club id leaves one
        // row per club.
        queryBuilder.append("WHERE", ClubSubscribedContentTable.CONTENT_TYPE);
        queryBuilder.addValue(contentType.getTechnicalValue());
        String[] groupColumns = new String[1];
        groupColumns[0] = ClubSubscribedContentTable.CLUB_ID;
        queryBuilder.appendList("GROUP BY", groupColumns);
        SqlQueryBuilder.Query query = queryBuilder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        String queryString = query.query;
        Intrinsics.checkExpressionValueIsNotNull(queryString, "query.query");
        SubscribedContentMapper mapper = clubSubscribedContentRepository.mapper;
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }
        // The query runs synchronously on the calling thread before any download begins.
        ArrayList<SubscribedContent> subscribedContentList =
                (ArrayList) clubSubscribedContentRepository.queryList(queryString, mapper);

        if (!subscribedContentList.isEmpty()) {
            // Every iteration builds a separate chain that reports to the same subscriber, so with
            // several clubs the subscriber is signalled once per club and only the first signal
            // can take effect on a Single.
            for (SubscribedContent content : subscribedContentList) {
                SyncAction action = new SyncAction(singleSubscriber,
                        CommonHelpers.appendLongAndString(
                                CommonHelpers.newBuilderWithString(
                                        "subscribed workouts for club "),
                                content.contentClubId, " finished"),
                        ActivityCountType.PLAN_DEFINITION_SUBSCRIBED_CLUB,
                        content.contentClubId);
                SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
                PlanDefinitionRequester planDefinitionRequester = this.planDefinitionRequester;
                if (planDefinitionRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRequester");
                    throw null;
                }
                Single single = Single.create(
                        new SubscribedClubPlanDefinitionsDownload(planDefinitionRequester, content.clubId,
                                content.contentClubId,
                                150));
                PlanDefinitionWriter insertOrDeletePlanDefinitions = this.insertOrDeletePlanDefinitions;
                if (insertOrDeletePlanDefinitions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("insertOrDeletePlanDefinitions");
                    throw null;
                }
                single.flatMap(insertOrDeletePlanDefinitions).subscribe(action, errorHandler);
            }
        } else {
            // no subscribed clubs: finish with a zero count
            singleSubscriber.onSuccess(0L);
        }
    }
}
