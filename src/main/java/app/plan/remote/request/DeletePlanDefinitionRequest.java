package app.plan.remote.request;

import android.net.Uri;

import app.api.request.DeleteRequest;
import app.plan.definition.PlanDefinition;
import app.settings.App;

/** Deletes the user's plan definition on the server (by its remote id), acting as the primary club. */
public final class DeletePlanDefinitionRequest extends DeleteRequest {

    public final PlanDefinition plan;

    public DeletePlanDefinitionRequest(PlanDefinition plan) {
        this.plan = plan;
    }

    @Override
    public String getUrl() {
        return Uri.parse("plan/definition").buildUpon()
                .appendPath(String.valueOf(plan.remoteId))
                .appendQueryParameter("act_as_club", String.valueOf(App.settings.getPrimaryClub()))
                .build().toString();
    }
}
