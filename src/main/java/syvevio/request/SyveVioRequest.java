/*
 * Builds a DELETE for one syvevio entry by its remote id, with act_as_club set to the primary club
 * from prefs.
 */
package syvevio.request;

import android.net.Uri;

import app.api.request.DeleteRequest;
import app.syvevio.SyveVio;
import app.settings.App;

public class SyveVioRequest extends DeleteRequest {
    public SyveVio syveVio;

    @Override
    public String buildUrl() {
        Uri uri = Uri.parse("syvevio");
        // Remote id 8 and club 3 give syvevio/8?act_as_club=3.
        Uri.Builder builder = uri
                .buildUpon()
                .appendPath(String.valueOf(this.syveVio.remoteId))
                .appendQueryParameter("act_as_club", String.valueOf(App.prefs.getPrimaryClub()));
        return builder.build().toString();
    }

    public SyveVioRequest(SyveVio syveVio) {
        this.syveVio = syveVio;
    }
}
