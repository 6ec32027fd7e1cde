/*
 * Builds the GET URL for club activity definitions changed since the last recorded club-definition
 * sync.
 */
package app.activity.definition.request;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

public final class ActivityDefinitionClubSyncRequest extends GetRequest {

    @Override
    public String getUrl() {
        // The stored sync time is sent in whole seconds, e.g. a stored time of 90 seconds gives
        // sync_from=90.
        String syncFrom = String.valueOf(
                SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.ACTIVITY_DEFINITION_CLUB)
                        .getSeconds());
        return Uri.parse("activity/definition/club").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString();
    }
}
