/*
 * Builds the GET URL for the user's own activity definitions changed since the last recorded sync
 * of that type.
 */
package app.activity.definition.request;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

public final class ActivityDefinitionMineSyncRequest extends GetRequest {

    @Override
    public String getUrl() {
        // The stored sync time is sent in whole seconds, e.g. 90 seconds gives sync_from=90.
        String syncFrom = String.valueOf(
                SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.ACTIVITY_DEFINITION_MINE)
                        .getSeconds());
        return Uri.parse("activity/definition/mine").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
