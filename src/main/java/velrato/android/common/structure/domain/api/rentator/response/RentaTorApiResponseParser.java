// Parses the club API's pages of a stream into their social updates.
package velrato.android.common.structure.domain.api.rentator.response;

import app.network.parsing.ResponseParser;
import velrato.android.common.structure.domain.api.rentator.jsonmodel.RentaTorJsonModel;

public class RentaTorApiResponseParser extends ResponseParser<RentaTorApiResponse, RentaTorJsonModel> {
    @Override
    public Class<RentaTorApiResponse> getApiResponseType() {
        return RentaTorApiResponse.class;
    }
}
