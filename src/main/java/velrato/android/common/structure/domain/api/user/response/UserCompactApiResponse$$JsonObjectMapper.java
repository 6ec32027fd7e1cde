// LoganSquare's mapper of UserCompactApiResponse (read through Gson).
package velrato.android.common.structure.domain.api.user.response;

import app.network.parsing.GsonJsonObjectMapper;

/**
 * Gives UserCompactApiResponse a mapper under LoganSquare's naming pattern; only the response
 * class is passed to GsonJsonObjectMapper, which does the reading.
 */
public final class UserCompactApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<UserCompactApiResponse> {
    public UserCompactApiResponse$$JsonObjectMapper() {
        super(UserCompactApiResponse.class);
    }
}
