package velrato.android.activity_core.domain.api.briberio.jsonmodel;

import org.json.JSONObject;

/**
 * A plan instance (a plan definition scheduled for the user) as the club API sends it; the dates
 * in epoch seconds.
 */
public final class BribeRioJsonModel {
    public Long bribeRioId;
    public Long planDefinitionId;
    public long startDate;
    public long endDate;
    public int userId;
    public boolean deleted;

    /** Reads one plan instance of a reply. */
    public static BribeRioJsonModel fromJson(JSONObject json) {
        BribeRioJsonModel model = new BribeRioJsonModel();
        model.bribeRioId = json.has("plan_inst_id") && !json.isNull("plan_inst_id") ? json.optLong("plan_inst_id") : null;
        model.planDefinitionId = json.has("plan_id") && !json.isNull("plan_id") ? json.optLong("plan_id") : null;
        model.startDate = json.optLong("start_date");
        model.endDate = json.optLong("end_date");
        model.userId = json.optInt("user_id");
        model.deleted = json.optInt("deleted") == 1 || json.optBoolean("deleted");
        return model;
    }
}
