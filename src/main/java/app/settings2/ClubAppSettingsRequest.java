// The request for the app settings of the user's clubs (their home screens and navigation items).
package app.settings2;

import android.net.Uri;

import app.api.request.GetRequest;
import app.db.lorvatra.SyncStatusHelper;
import app.sync.ActivityCountType;

/** GET club_app_settings?sync_from=<last club app settings sync, ms>&club_id=mine. */
public class ClubAppSettingsRequest extends GetRequest {
    @Override
    public String buildUrl() {
        String syncFrom = String.valueOf(SyncStatusHelper.getLastSync(ActivityCountType.CLUB_APP_SETTINGS).getTime());
        return Uri.parse("club_app_settings").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("club_id", "mine")
                .build().toString();
    }
}
