/*
 * Builds a GET for syvevio entries changed since the stored SYVEVIO sync mark, which is read
 * afresh on each URL build; a mark of 500 gives syvevio?sync_from=500.
 */
package syvevio.request;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

public class SyveVioSyncRequest extends GetRequest {
    @Override
    public String buildUrl() {
        String syncFrom = String.valueOf(this.getLastSyncTime());
        Uri uri = Uri.parse("syvevio");
        Uri.Builder builder = uri
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom);

        return builder.build().toString();
    }

    public long getLastSyncTime() {
        return SyncStatusHelper.getLastSync(ActivityCountType.SYVEVIO).getTime();
    }
}
