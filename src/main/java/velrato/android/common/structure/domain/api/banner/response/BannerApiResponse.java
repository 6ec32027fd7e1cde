// The API's answer to the banner request: the club's banners.
package velrato.android.common.structure.domain.api.banner.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;

public class BannerApiResponse extends BaseApiResponse<BannerJsonModel> {
}
