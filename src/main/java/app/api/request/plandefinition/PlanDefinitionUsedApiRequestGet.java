package app.api.request.plandefinition;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

/**
 * The plan definitions the user has run (scheduled) that changed since the last sync of them
 * (sync_from, epoch seconds); among them are plans the user no longer sees elsewhere.
 */
public final class PlanDefinitionUsedApiRequestGet extends GetRequest {

    @Override
    public String getUrl() {
        return Uri.parse("plan/definition/used").buildUpon()
                .appendQueryParameter("sync_from",
                        String.valueOf(SyncStatusHelper.getLastSyncTimestamp(ActivityCountType.PLAN_DEFINITION_USED).getSeconds()))
                .build().toString();
    }
}
