// Parses the club API's pages of members into their JSON models.
package user.parser;

import app.network.parsing.ResponseParser;
import velrato.android.common.structure.domain.api.user.jsonmodel.UserCompactJsonModel;
import velrato.android.common.structure.domain.api.user.response.UserCompactApiResponse;

public class ApiResponseParser extends ResponseParser<UserCompactApiResponse, UserCompactJsonModel> {
    @Override
    public Class<UserCompactApiResponse> getApiResponseType() {
        return UserCompactApiResponse.class;
    }
}
