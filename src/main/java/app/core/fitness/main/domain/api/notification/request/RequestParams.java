package app.core.fitness.main.domain.api.notification.request;

import android.net.Uri;

import app.api.request.GetRequest;
import app.sync.cache.CacheKey;
import app.ui.extensions.ViewUtils;

/**
 * The notification download: the member's notifications changed (added, seen, clicked or deleted)
 * since the last notification sync, epoch seconds; all of them before the first sync.
 */
public class RequestParams extends GetRequest {

    @Override
    public String getUrl() {
        long syncFrom = ViewUtils.getLastSyncTime(CacheKey.NOTIFICATION.getKey()).getSeconds();
        return Uri.parse("notification").buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(syncFrom))
                .build().toString();
    }
}
