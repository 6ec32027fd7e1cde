// A page of a stream as the club API answers it: {"results": [social update, ...]}.
package velrato.android.common.structure.domain.api.rentator.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.rentator.jsonmodel.RentaTorJsonModel;

public class RentaTorApiResponse extends BaseApiResponse<RentaTorJsonModel> {
}
