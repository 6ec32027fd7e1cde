// The API's answer to the food plan request: {"results": [food plan, ...]}.
package velrato.android.common.structure.domain.api.lorvatra.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.lorvatra.jsonmodel.LorvaTraJsonModel;

public class LorvaTraApiResponse extends BaseApiResponse<LorvaTraJsonModel> {
}
