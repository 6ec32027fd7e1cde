package app.syvevio.preload;

import android.content.Context;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.bodymetricdefinition.response.SyveVioDefinitionApiResponse;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import app.units.Timestamp;
import app.sync.ActivityCountType;
import app.sync.SyncAction;
import app.util.CommonUtils;
import app.rx.ErrorLogger;
import app.syvevio.storage.SyveVioDefinitionStorage;
import app.syvevio.storage.write.SyveVioDefinitionInsert;
import syvevio.mapper.SyveVioDefinitionMapper;

import rx.Single;
import rx.SingleSubscriber;

/**
 * This class reads the preloaded {@link SyveVioDefinition} asset
 * and stores those in the database.
 */
public class SyveVioPreloader extends AssetPreloader {

    public SyveVioDefinitionMapper syveVioDefinitions;
    public SyveVioDefinitionStorage syveVioRepository;

    public SyveVioPreloader(Context context) {
        super(context);
    }

    /**
     * Saves locally stored {@link SyveVioDefinition} to the database.
     * Lets other classes know that the retrieval was successful through
     * then notifying them of the timestamp on which the records were returned
     */
    public class DefinitionsLoader implements Single.OnSubscribe {

        /**
         * Starts at epoch zero, so a missing or unreadable asset still reports a sync timestamp of
         * 0 ms.
         */
        public Timestamp timestamp = Timestamp.Companion.fromMillis(0L);

        @Override
        public void call(Object o) {
            SingleSubscriber singleSubscriber = (SingleSubscriber) o;
            SyveVioDefinitionApiResponse deserialized = null;
            List<SyveVioDefinition> mappedDeduplicated;

            // Load the results.
            List results = Collections.emptyList();
            // A null stream leaves results empty, so the insert still runs on an empty list and
            // the subscriber is still notified.
            InputStream inputStream = openAsset(PreloadFile.SYVEVIO_DEFINITIONS);
            if (inputStream != null) {
                try {
                    deserialized = LoganSquare.parse(inputStream, SyveVioDefinitionApiResponse.class);
                    // The timestamp is read before the results, so a parse failure keeps the
                    // previous timestamp value.
                    timestamp = Timestamp.Companion.fromApiTimestamp(deserialized.getTimestamp());
                    results = deserialized.getResults();
                } catch (final IOException e) {
                    CommonUtils.logThrowable(e);
                } finally {
                    try {
                        inputStream.close();
                    } catch (final IOException e) {
                        CommonUtils.logThrowable(e);
                    }
                }
            }

            // And map to a local object for saving.
            mappedDeduplicated = syveVioDefinitions.fromJsonModels(results);

            // And finally save the results.
            new SyveVioDefinitionInsert(mappedDeduplicated).toObservable().subscribe(
                    new SyncAction(singleSubscriber, "SyveVio preloader finished", ActivityCountType.SYVEVIO_DEFINITION,
                            timestamp
                    ), throwable -> {
                        CommonUtils.logThrowable(throwable);
                        singleSubscriber.onError(throwable);
                    });
        }
    }
}
