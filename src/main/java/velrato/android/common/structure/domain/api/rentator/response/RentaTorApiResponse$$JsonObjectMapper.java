// LoganSquare's mapper of RentaTorApiResponse (read through Gson).
package velrato.android.common.structure.domain.api.rentator.response;

import app.network.parsing.GsonJsonObjectMapper;

/**
 * Passes the RentaTorApiResponse class to GsonJsonObjectMapper, so the response has a mapper under
 * the name LoganSquare looks for.
 */
public final class RentaTorApiResponse$$JsonObjectMapper extends GsonJsonObjectMapper<RentaTorApiResponse> {
    public RentaTorApiResponse$$JsonObjectMapper() {
        super(RentaTorApiResponse.class);
    }
}
