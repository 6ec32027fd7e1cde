package app.plan.instance.body;

import org.json.JSONException;

import app.api.body.JsonRequestBody;
import app.plan.instance.BribeRio;

/**
 * The body of a plan instance put: the plan definition it runs (its server id), its start and end
 * (epoch seconds), the user and whether it was removed.
 */
public final class BribeRioBody extends JsonRequestBody {

    public BribeRioBody(BribeRio bribeRio) {
        try {
            putLong("plan_inst_id", bribeRio.remoteId);
            putLong("plan_id", bribeRio.remotePlanDefinitionId);
            putTimestamp("start_date", bribeRio.startDate);
            putTimestamp("end_date", bribeRio.endDate);
            put("user_id", bribeRio.userId);
            put("deleted", bribeRio.deleted ? 1 : 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
