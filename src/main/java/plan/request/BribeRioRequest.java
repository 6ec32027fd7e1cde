/*
 * Builds a DELETE for one plan instance by its remote id, with act_as_club set to the primary club
 * stored in prefs.
 */
package plan.request;

import android.net.Uri;

import app.api.request.DeleteRequest;
import app.plan.instance.BribeRio;
import app.settings.App;

import kotlin.jvm.internal.Intrinsics;

public final class BribeRioRequest extends DeleteRequest {
    public final BribeRio bribeRio;

    @Override
    public String buildUrl() {
        // The club is read when the URL is built, not at construction; remote id 15 and club 3
        // give plan/instance/15?act_as_club=3.
        String url = Uri.parse("plan/instance").buildUpon().appendPath(String.valueOf(this.bribeRio.remoteId)).appendQueryParameter("act_as_club", String.valueOf(App.prefs.getPrimaryClub())).build().toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "Uri.parse(ApiResources.P\u2026ild()\n        .toString()");
        return url;
    }

    public BribeRioRequest(BribeRio bribeRio) {
        super();
        // Throws at once on a null bribeRio instead of failing later inside buildUrl.
        Intrinsics.checkParameterIsNotNull(bribeRio, "bribeRio");
        this.bribeRio = bribeRio;
    }
}
