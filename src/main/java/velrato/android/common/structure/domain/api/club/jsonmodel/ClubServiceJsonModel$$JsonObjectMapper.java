// LoganSquare's mapper of ClubServiceJsonModel (read through Gson): the club table keeps a club's list of them as JSON.
package velrato.android.common.structure.domain.api.club.jsonmodel;

import app.network.parsing.GsonJsonObjectMapper;

public final class ClubServiceJsonModel$$JsonObjectMapper extends GsonJsonObjectMapper<ClubServiceJsonModel> {
    public ClubServiceJsonModel$$JsonObjectMapper() {
        super(ClubServiceJsonModel.class);
    }
}
