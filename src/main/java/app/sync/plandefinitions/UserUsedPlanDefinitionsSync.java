/*
 * Fetches the plan definitions the user has used and stores any that are missing locally. call
 * sends a PlanDefinitionUsedApiRequestGet through the requester's executor and converts the
 * response with toPlanDefinitions. UsedPlanDefinitionsMapper then marks each definition deleted
 * and looks it up by remote id. InsertPlanDefinitionIfAbsent inserts the absent ones and yields 0
 * for the rest. The per-definition Singles are zipped, and the result goes to a SyncAction with
 * the PLAN_DEFINITION_USED type. planDefinitionRepository and planDefinitionDataMapper are read
 * only while mapping, after the response arrives.
 */
package app.sync.plandefinitions;

import java.util.ArrayList;
import java.util.List;

import app.ZipSinglesAction;
import app.api.request.plandefinition.PlanDefinitionUsedApiRequestGet;
import app.api.response.ApiResponse;
import app.db.plan.PlanDefinitionDataMapper;
import app.db.plan.PlanDefinitionRepository;
import app.plan.definition.PlanDefinition;
import app.requester.plandefinition.PlanDefinitionRequester;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.sync.SyncErrorHandler;


import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class UserUsedPlanDefinitionsSync implements Single.OnSubscribe {

    public PlanDefinitionRepository planDefinitionRepository;

    public PlanDefinitionDataMapper planDefinitionDataMapper;

    public PlanDefinitionRequester planDefinitionRequester;

    @Override public void call(Object o) {
        SingleSubscriber singleSubscriber = (SingleSubscriber) o;
        Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
        SyncAction action =
                new SyncAction(singleSubscriber, "user used plan definitions downloaded",
                        ActivityCountType.PLAN_DEFINITION_USED);
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);

        PlanDefinitionRequester planDefinitionRequester = this.planDefinitionRequester;
        if (planDefinitionRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRequester");
            throw null;
        }
        // The request goes through requestExecutor directly and is then converted with
        // toPlanDefinitions on the same requester.
        PlanDefinitionUsedApiRequestGet request = new PlanDefinitionUsedApiRequestGet();
        Single<ApiResponse> response = planDefinitionRequester.requestExecutor.execute(request);
        Intrinsics.checkExpressionValueIsNotNull(response, "executeApiRequest(PlanDe\u2026itionUsedApiRequestGet())");
        planDefinitionRequester.toPlanDefinitions(response)
                .flatMap(new UsedPlanDefinitionsMapper())
                .subscribe(action, errorHandler);
    }

    /**
     * Maps the list of used definitions to one zipped Single of per-definition insert counts.
     */
    public final class UsedPlanDefinitionsMapper implements Func1 {

        /**
         * Gives InsertPlanDefinitionIfAbsent access to the enclosing sync's data mapper.
         */
        UserUsedPlanDefinitionsSync getUserUsedPlanDefinitionsSync() {
            return UserUsedPlanDefinitionsSync.this;
        }

        @Override
        public Object call(Object o) {
            List planDefinitions = (List) o;
            ArrayList zippedSingles = new ArrayList();

            for (PlanDefinition planDefinition : (List<PlanDefinition>) planDefinitions) {
                // The deleted flag is set on every definition before lookup, so any definition
                // inserted below is stored with deleted set to true.
                planDefinition.deleted = true;
                PlanDefinitionRepository planDefinitionRepository =
                        UserUsedPlanDefinitionsSync.this.planDefinitionRepository;
                if (planDefinitionRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
                    throw null;
                }
                Long remoteId = planDefinition.remoteId;
                // A definition without a remote id cannot be looked up, so the mapping throws and
                // the error reaches the error handler.
                if (remoteId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Example: for three definitions where one is already stored, two lookups lead to
                // inserts and one yields 0.
                Single insertPlanDefinitionIfNotInDb = planDefinitionRepository
                        .findByRemoteId(remoteId).flatMap(new InsertPlanDefinitionIfAbsent<>(this, planDefinition));

                Intrinsics.checkExpressionValueIsNotNull(insertPlanDefinitionIfNotInDb,
                        "planDefinitionRepository\u2026     }\n                })");
                // IntegerToSingleMapper only rewraps the count, so the zipped entries carry the
                // results of the insert or the 0 unchanged.
                insertPlanDefinitionIfNotInDb =
                        insertPlanDefinitionIfNotInDb.flatMap(IntegerToSingleMapper.INSTANCE);
                Intrinsics.checkExpressionValueIsNotNull(insertPlanDefinitionIfNotInDb,
                        "insertPlanDefinitionIfNo\u2026atMap { Single.just(it) }");
                zippedSingles.add(insertPlanDefinitionIfNotInDb);
            }
            // The zip holds one entry per definition, in the order of the response list.
            ZipSinglesAction zipSinglesAction = new ZipSinglesAction<>(zippedSingles);
            Single zipped = Single.create(zipSinglesAction);
            Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.create(ZipSinglesAction(singles))");
            return zipped;
        }
    }
}
