// LoganSquare's mapper of BannerApiResponse (read through Gson).
package velrato.android.common.structure.domain.api.banner.response;

import app.network.parsing.GsonJsonObjectMapper;

/**
 * GsonJsonObjectMapper does all the parsing. This class only gives it BannerApiResponse as the
 * target class.
 */
public final class BannerApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<BannerApiResponse> {
    public BannerApiResponse$$JsonObjectMapper() {
        super(BannerApiResponse.class);
    }
}
