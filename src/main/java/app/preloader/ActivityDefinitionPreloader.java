/*
 * Loads activity definitions bundled as an app asset and saves them to the database, reporting the
 * outcome to an Rx Single subscriber. The inner ActivityDefinitionLoader runs when the Single is
 * subscribed. It parses the asset JSON with LoganSquare, converts the models with
 * activityDefinitionMapper and saves them with activityDefinitionDataMapper, so both outer fields
 * must be assigned before subscribing. A SyncAction carrying the asset's timestamp then completes
 * the subscriber.
 */
package app.preloader;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.activity.definition.ActivityDefinition;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.mivolin.schema.ActivityDataMapper;
import app.syvevio.preload.AssetPreloader;
import app.syvevio.preload.PreloadFile;
import app.rx.ErrorLogger;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.units.Timestamp;
import app.util.CommonUtils;

import java.util.Collections;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityDefinitionPreloader extends AssetPreloader {
    public ActivityDataMapper activityDefinitionDataMapper;
    public ActivityDefinitionMapper activityDefinitionMapper;

    public ActivityDefinitionPreloader(Context context) {
        super(context);
    }

    /**
     * Inner, non-static class, so call can use the outer openAsset and the two mapper fields.
     */
    public final class ActivityDefinitionLoader implements Single.OnSubscribe {

        /**
         * Stays at zero when the asset is missing or fails to parse, so the SyncAction then
         * carries a zero timestamp.
         */
        public Timestamp timestamp = Timestamp.Companion.fromMillis(0L);

        @Override
        public void call(Object obj) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) obj;
            Intrinsics.checkParameterIsNotNull(singleSubscriber, "singleSubscriber");
            // Kept when the asset can't be opened or read, so the mapping, save and SyncAction
            // steps still run, with no items.
            List activityDefinitions = Collections.emptyList();
            InputStream inputStream = openAsset(PreloadFile.ACTIVITY_DEFINITIONS);
            if (inputStream != null) {
                // Only IOException is caught; the stream is closed in finally either way, and a
                // failed close is only logged.
                try {
                    ActivityDefinitionApiResponse response = LoganSquare.parse(inputStream, ActivityDefinitionApiResponse.class);
                    timestamp = Timestamp.Companion.fromSeconds(response.getTimestamp());
                    activityDefinitions = response.results;
                } catch (IOException exception) {
                    CommonUtils.logThrowable(exception);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException closeException) {
                        CommonUtils.logThrowable(closeException);
                    }
                }
            }
            // A missing mapper raises an uninitialized-property exception from call itself instead
            // of reaching the subscriber through onError.
            ActivityDefinitionMapper mapper = activityDefinitionMapper;
            if (mapper != null) {
                List<ActivityDefinition> list = mapper.fromJsonModels(activityDefinitions);
                SyncAction syncAction = new SyncAction(singleSubscriber, "ActivityDefinition preloader finished", ActivityCountType.ACTIVITY_DEFINITION, timestamp);
                ActivityDataMapper dataMapper = activityDefinitionDataMapper;
                if (dataMapper != null) {
                    // The subscriber is completed by the SyncAction after saving, not by this
                    // method; save errors are logged and passed on to the subscriber.
                    dataMapper.saveAll(list).subscribe(syncAction, throwable -> {
                        CommonUtils.logThrowable(throwable);
                        singleSubscriber.onError(throwable);
                    });
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionDataMapper");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("activityDefinitionMapper");
            throw null;
        }
    }

}
