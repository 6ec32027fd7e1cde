// LoganSquare's mapper of ClubOpeningPeriodJsonModel (read through Gson): the club table keeps a club's list of them as JSON.
package velrato.android.common.structure.domain.api.club.jsonmodel;

import app.network.parsing.GsonJsonObjectMapper;

public final class ClubOpeningPeriodJsonModel$$JsonObjectMapper extends GsonJsonObjectMapper<ClubOpeningPeriodJsonModel> {
    public ClubOpeningPeriodJsonModel$$JsonObjectMapper() {
        super(ClubOpeningPeriodJsonModel.class);
    }
}
