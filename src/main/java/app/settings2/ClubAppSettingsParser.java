// Reads the club app settings out of the API's answer.
package app.settings2;

import app.network.parsing.ResponseParser;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;
import velrato.android.common.structure.domain.api.clubsettings.response.ClubAppSettingsApiResponse;

/**
 * Names the response class, ClubAppSettingsApiResponse, that this parser reads the club app
 * settings answer into, handing its ResponseParser base the type through getApiResponseType.
 */
public class ClubAppSettingsParser extends ResponseParser<ClubAppSettingsApiResponse, ClubAppSettingsJsonModel> {
    @Override
    public Class<ClubAppSettingsApiResponse> getApiResponseType() {
        return ClubAppSettingsApiResponse.class;
    }
}
