/*
 * Sends a SyveVioJson body as a JSON PUT to syvevio, with act_as_club set to the primary club from
 * prefs.
 */
package syvevio.request;

import android.net.Uri;

import app.api.request.JsonPutRequest;
import app.settings.App;
import syvevio.json.SyveVioJson;

import org.json.JSONObject;

public class SyveVioPostRequest extends JsonPutRequest {
    public SyveVioJson syveVioJson;

    @Override
    public String buildUrl() {
        Uri uri = Uri.parse("syvevio");
        Uri.Builder builder = uri
                .buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(App.prefs.getPrimaryClub()));

        // Club 3 gives syvevio?act_as_club=3, and the club is read each time the URL is built.
        return builder.build().toString();
    }

    @Override
    public JSONObject getRequestBody() {
        return this.syveVioJson;
    }

    public SyveVioPostRequest(SyveVioJson syveVioJson) {
        this.syveVioJson = syveVioJson;
    }
}
