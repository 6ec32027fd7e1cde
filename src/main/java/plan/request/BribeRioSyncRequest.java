/*
 * Builds a GET for plan instances changed since the stored PLAN_INSTANCE sync mark.
 */
package plan.request;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

import kotlin.jvm.internal.Intrinsics;

public class BribeRioSyncRequest extends GetRequest {
    @Override
    public String buildUrl() {
        // The mark is read on every build, so a request built after a new sync was saved asks from
        // the newer point; a mark of 1000 gives plan/instance?sync_from=1000.
        String syncFrom = String.valueOf(this.getLastSyncTime());
        Uri uri = Uri.parse("plan/instance");
        Uri.Builder builder = uri
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom);

        String uriWithQueries = builder.build().toString();

        Intrinsics.checkExpressionValueIsNotNull(uriWithQueries, "uri.toString()");

        return uriWithQueries;
    }

    public long getLastSyncTime() {
        return SyncStatusHelper.getLastSync(ActivityCountType.PLAN_INSTANCE).getTime();
    }
}
