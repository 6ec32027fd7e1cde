// The activity definitions as the club API answers them: {"results": [definition, ...], "timestamp": seconds}.
package velrato.android.activity_core.domain.api.activitydefinition.response;

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

public class ActivityDefinitionApiResponse extends BaseApiResponse<ActivityDefinitionJsonModel> {
    /** When the server answered (epoch seconds). */
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
