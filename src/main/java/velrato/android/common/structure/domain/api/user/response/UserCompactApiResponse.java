// A page of members as the club API answers it: {"results": [member, ...]}.
package velrato.android.common.structure.domain.api.user.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserCompactJsonModel;

public class UserCompactApiResponse extends BaseApiResponse<UserCompactJsonModel> {
}
