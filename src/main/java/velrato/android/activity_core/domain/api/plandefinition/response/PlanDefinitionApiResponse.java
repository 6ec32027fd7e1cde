// The plan definitions as the club API and the bundled asset give them: {"result": [definition, ...], "timestamp": seconds}.
package velrato.android.activity_core.domain.api.plandefinition.response;

import java.util.List;

import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;

public class PlanDefinitionApiResponse {
    public List<PlanDefinitionJsonModel> result;

    /** When the server answered (epoch seconds). */
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
