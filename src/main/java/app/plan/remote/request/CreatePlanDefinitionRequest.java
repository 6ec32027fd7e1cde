package app.plan.remote.request;

import android.net.Uri;

import org.json.JSONObject;

import app.api.request.JsonPostRequest;
import app.plan.remote.body.PlanDefinitionBody;
import app.settings.App;

/**
 * Posts a plan definition the user made; the answer holds its new remote id (result.plan_id) and
 * the ids its activities got, per day (result.act_ids).
 */
public final class CreatePlanDefinitionRequest extends JsonPostRequest {

    public final PlanDefinitionBody body;

    public CreatePlanDefinitionRequest(PlanDefinitionBody body) {
        this.body = body;
    }

    @Override
    public String getUrl() {
        return Uri.parse("plan/definition").buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(App.settings.getPrimaryClub()))
                .build().toString();
    }

    @Override
    public JSONObject getRequestBody() {
        return body;
    }
}
