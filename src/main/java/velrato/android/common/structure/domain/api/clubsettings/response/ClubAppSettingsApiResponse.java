// The API's answer to the club app settings request: the settings of each of the user's clubs.
package velrato.android.common.structure.domain.api.clubsettings.response;

import velrato.android.common.structure.data.api.response.BaseApiResponse;
import velrato.android.common.structure.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;

public class ClubAppSettingsApiResponse extends BaseApiResponse<ClubAppSettingsJsonModel> {
}
