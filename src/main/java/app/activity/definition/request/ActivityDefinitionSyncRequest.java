/*
 * Builds the GET URL for general activity definitions changed since the last recorded definition
 * sync.
 */
package app.activity.definition.request;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

public final class ActivityDefinitionSyncRequest extends GetRequest {

    @Override
    public String getUrl() {
        // The stored sync time is sent in whole seconds, e.g. 90 seconds gives sync_from=90.
        String syncFrom = String.valueOf(
                SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.ACTIVITY_DEFINITION)
                        .getSeconds());
        return Uri.parse("activity/definition").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
