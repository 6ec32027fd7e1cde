// The logged activities as the club API answers them: {"results": [activity, ...]}.
package velrato.android.activity_core.domain.api.activity.response;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.common.structure.data.api.response.BaseApiResponse;

public class ActivityApiResponse extends BaseApiResponse<ActivityJsonModel> {
}
