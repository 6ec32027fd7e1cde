/*
 * Downloads notifications from the API and applies them to the local store. The response is
 * parsed, mapped to a list of items, split into deletions and insertions by NotificationSplitter,
 * and both database operations then run together on the io scheduler. Only when both succeed does
 * SaveTimestampTask record the sync time under the notification cache key; a failure anywhere
 * along the chain goes to SyncErrorHandler instead.
 */
package app.sync.notification;

import app.api.mapping.ModelListMapper;
import app.network.parsing.ParseFunc;
import app.sync.SyncErrorHandler;
import app.core.fitness.main.domain.api.notification.request.RequestParams;
import app.core.fitness.main.domain.api.notification.requester.SyncRequester;
import app.core.data.store.notification.DataMapper;
import app.core.fitness.main.domain.db.notification.operation.NotificationDeleteMapper;
import app.core.fitness.main.domain.db.notification.operation.NotificationInsertMapper;
import notificationmapper.NotificationItem;
import app.sync.cache.CacheKey;
import app.sync.cache.SaveTimestampTask;
import app.ui.extensions.ViewUtils;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Update our local notifications cache with the new state from the API.
 */
public final class NotificationSync implements Single.OnSubscribe<Number> {

    @Inject
    public SyncRequester requester;
    @Inject
    public DataMapper dataMapper;

    /**
     * Download the new state of notifications and update the local notification cache
     * with this new state.
     */
    @Override public void call(final SingleSubscriber<? super Number> singleSubscriber) {
        SaveTimestampTask cacheTimestamp = new SaveTimestampTask(singleSubscriber, "notifications downloaded", CacheKey.NOTIFICATION);
        SyncErrorHandler syncFailed = new SyncErrorHandler(singleSubscriber);
        // A stored last sync time of 0 ms counts as never synced, and that turns on the splitter's
        // marking of every item as seen and notified.
        boolean firstSync = ViewUtils.getLastSyncTime(CacheKey.NOTIFICATION.getKey()).getMillis() == 0L;

        requester.apiClient.execute(new RequestParams())
            .map(new ParseFunc<>(requester.parser))
            .map(new ModelListMapper<>(requester.mapper))
            .flatMap(new NotificationSplitter(firstSync))
            .subscribe(cacheTimestamp, syncFailed);
    }

    public final class NotificationSplitter implements Func1<List<NotificationItem>, Single> {

        public final boolean markSeen;

        public NotificationSplitter(boolean firstSync) {
            this.markSeen = firstSync;
        }

        /**
         * Items flagged deleted go to the delete list and all others to the insert list; the seen
         * flags are set on the same objects after they are added, so both lists carry them.
         */
        @Override public Single call(List<NotificationItem> notifications) {
            ArrayList<NotificationItem> toDelete = new ArrayList<>();
            ArrayList<NotificationItem> toInsert = new ArrayList<>();
            for (NotificationItem notification: notifications) {
                if (notification.deleted) {
                    toDelete.add(notification);
                } else {
                    toInsert.add(notification);
                }

                // on the first sync every downloaded notification counts as already seen
                if (markSeen) {
                    notification.seen = true;
                    notification.notified = true;
                }
            }

            // The combiner always returns null, so the zipped Single emits null and only its
            // success or failure matters; if either database operation fails, the zip fails and no
            // timestamp is saved.
            Action2 ignoreInt = Actions.empty();
            return Single.zip(
                    new NotificationDeleteMapper(toDelete).execute(),
                    new NotificationInsertMapper(toInsert).execute(),
                    Actions.toFunc(ignoreInt, null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }
    }
}
