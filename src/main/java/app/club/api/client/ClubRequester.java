/*
 * Bundles what the club requests need: the API client that sends them, the mapper for the parsed
 * clubs, and a parser that turns an answer into club JSON models. The parser object is made once
 * for each requester, while each call to parse builds a new ClubResponseParser.
 */
package app.club.api.client;

import java.util.List;

import app.api.response.ApiResponse;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.club.mapping.ClubMapper;
import app.network.parsing.ResponseParser;
import common.base.data.api.club.parser.ClubResponseParser;
import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel;

/** Sends the club requests and parses the clubs of the answers ("result"), which the club mapper maps. */
public final class ClubRequester {
    public ReadOnlyTestAccountInterceptor apiClient;
    public ClubMapper clubMapper;
    public final ResponseParser<BaseApiResponse, ClubV0JsonModel> apiResponseParserSingle = new ResponseParser<BaseApiResponse, ClubV0JsonModel>() {
        @Override
        public Class<BaseApiResponse> getApiResponseType() {
            // Names the response class that the answer is read as before parse gets it.
            return BaseApiResponse.class;
        }

        @Override
        public List<ClubV0JsonModel> parse(ApiResponse response) {
            return new ClubResponseParser().parse(response);
        }
    };
}
