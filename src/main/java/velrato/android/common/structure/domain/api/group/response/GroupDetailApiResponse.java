// One group's detail, as a list of one as the club API answers it: {"results": [group, ...]}.
package velrato.android.common.structure.domain.api.group.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.group.jsonmodel.GroupJsonModel;

public class GroupDetailApiResponse extends BaseApiResponse<GroupJsonModel> {
}
