// LoganSquare's mapper of ClubAppSettingsApiResponse (read through Gson).
package velrato.android.common.structure.domain.api.clubsettings.response;

import app.network.parsing.GsonJsonObjectMapper;

public final class ClubAppSettingsApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<ClubAppSettingsApiResponse> {
    public ClubAppSettingsApiResponse$$JsonObjectMapper() {
        // The Class object tells the base which type to build; the erased generic argument alone
        // could not tell it that at run time.
        super(ClubAppSettingsApiResponse.class);
    }
}
