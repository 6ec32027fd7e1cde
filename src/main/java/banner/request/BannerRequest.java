/*
 * Builds the GET path for content banners changed since the stored banner sync mark, limited to
 * the club given as "mine".
 */
package banner.request;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

public class BannerRequest extends GetRequest {
    @Override
    public String buildUrl() {
        // sync_from carries the stored mark's getTime() value, so it only moves forward after
        // BannerUseCase saves a new mark.
        String syncFrom = String.valueOf(SyncStatusHelper.getLastSync(ActivityCountType.BANNER).getTime());
        Uri uri = Uri.parse("content_banners");
        return uri.buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("club_id", "mine")
                .build().toString();
    }
}
