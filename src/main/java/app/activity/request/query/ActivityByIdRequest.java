/*
 * Describes a DELETE of one activity, addressed by the activity's remoteId and made as the primary
 * club.
 */
package app.activity.request.query;

import android.net.Uri;

import app.api.request.DeleteRequest;
import app.activity.mapping.Activity2;
import app.settings.App;

public final class ActivityByIdRequest extends DeleteRequest {

    public final Activity2 activity;

    public ActivityByIdRequest(Activity2 activity) {
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        // The activity must be non-null; its remoteId is read each time the URL is built.
        return Uri.parse("activity").buildUpon()
                .appendPath(String.valueOf(this.activity.remoteId))
                .appendQueryParameter("act_as_club", String.valueOf(App.settings.getPrimaryClub()))
                .build()
                .toString();
    }
}
