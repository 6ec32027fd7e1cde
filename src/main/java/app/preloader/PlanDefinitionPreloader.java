/*
 * Loads the platform plan definitions bundled as an app asset and saves them to the database,
 * reporting the outcome to an Rx Single subscriber. The inner PlanDefinitionLoader runs on
 * subscription. It parses the asset JSON with LoganSquare, converts the models with
 * planDefinitionMapper and saves them with planDefinitionDataMapper, so both outer fields must be
 * assigned before subscribing. A SyncAction carrying the asset's timestamp completes the
 * subscriber.
 */
package app.preloader;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.activity_core.domain.api.plandefinition.response.PlanDefinitionApiResponse;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.syvevio.preload.AssetPreloader;
import app.syvevio.preload.PreloadFile;
import app.db.plan.PlanDefinitionDataMapper;
import app.plan.definition.PlanDefinition;
import app.rx.ErrorLogger;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.units.Timestamp;
import app.util.CommonUtils;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class PlanDefinitionPreloader extends AssetPreloader {
    public PlanDefinitionDataMapper planDefinitionDataMapper;
    public PlanDefinitionMapper planDefinitionMapper;

    public PlanDefinitionPreloader(Context context) {
        super(context);
    }

    /**
     * Inner, non-static class, so call reaches the outer openAsset and mapper fields.
     */
    public final class PlanDefinitionLoader implements Single.OnSubscribe {

        /**
         * Remains zero if the asset is absent or unreadable, and that zero is what the SyncAction
         * receives.
         */
        public Timestamp timestamp = Timestamp.Companion.fromMillis(0L);

        @Override
        public void call(Object obj) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
            Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
            // Used when the asset can't be opened or parsed, so the save and SyncAction steps
            // still run, with no items.
            List planDefinitions = Collections.emptyList();
            InputStream inputStream = openAsset(PreloadFile.PLATFORM_PLAN_DEFINITIONS);
            if (inputStream != null) {
                try {
                    // Parse failures of type IOException are logged and leave the defaults in
                    // place; the stream is closed in finally in every case.
                    PlanDefinitionApiResponse response = LoganSquare.parse(inputStream, PlanDefinitionApiResponse.class);
                    timestamp = Timestamp.Companion.fromSeconds(response.getTimestamp());
                    planDefinitions = response.result;
                } catch (IOException exception) {
                    CommonUtils.logThrowable(exception);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException exception) {
                        CommonUtils.logThrowable(exception);
                    }
                }
            }
            // A missing mapper throws an uninitialized-property exception from call rather than
            // signalling onError to the subscriber.
            PlanDefinitionMapper mapper = planDefinitionMapper;
            if (mapper != null) {
                List<PlanDefinition> list = mapper.fromJsonModels(planDefinitions);
                SyncAction syncAction = new SyncAction(singleSubscriber, "PlanDefinition preloader finished", ActivityCountType.PLAN_DEFINITION, timestamp);
                PlanDefinitionDataMapper dataMapper = planDefinitionDataMapper;
                if (dataMapper != null) {
                    // Completion reaches the subscriber only through the SyncAction; a save error
                    // is logged and passed on to the subscriber.
                    dataMapper.saveAll(list).subscribe(syncAction, throwable -> {
                        CommonUtils.logThrowable(throwable);
                        singleSubscriber.onError(throwable);
                    });
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("planDefinitionDataMapper");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionMapper");
            throw null;
        }
    }

}
