// A list of groups as the club API answers it: {"results": [group, ...]}.
package velrato.android.common.structure.domain.api.group.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

public class GroupApiResponse extends BaseApiResponse<GroupJsonModel> {
}
