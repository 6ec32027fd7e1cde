/*
 * Parses a banner API response into a BannerApiResponse with BannerJsonModel as the JSON model,
 * supplying the response class the base ResponseParser asks for.
 */
package banner.parser;

import velrato.android.common.structure.domain.api.banner.jsonmodel.BannerJsonModel;
import velrato.android.common.structure.domain.api.banner.response.BannerApiResponse;

import app.network.parsing.ResponseParser;

public class BannerResponseParser extends ResponseParser<BannerApiResponse, BannerJsonModel> {
    @Override
    public Class<BannerApiResponse> getApiResponseType() {
        return BannerApiResponse.class;
    }
}
