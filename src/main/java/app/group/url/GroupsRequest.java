/*
 * Builds the URL for the groups the user has joined, limited to changes since the last recorded
 * groups sync.
 */
package app.group.url;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

public final class GroupsRequest extends GetRequest {

    public final long actAsClubId;

    public GroupsRequest(long actAsClubId) {
        this.actAsClubId = actAsClubId;
    }

    @Override
    public String buildUrl() {
        // The timestamp is read when buildUrl runs, not when the request is constructed, so each
        // call sends the latest stored sync time, in seconds, as sync_from.
        long lastSyncTimestamp = SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.GROUPS).getSeconds();
        Uri uri = Uri.parse("group/joined")
                .buildUpon()
                .appendQueryParameter("sync_from", String.valueOf(lastSyncTimestamp))
                .appendQueryParameter("act_as_club", String.valueOf(actAsClubId))
                .build();
        String url = uri.toString();
        return url;
    }
}
