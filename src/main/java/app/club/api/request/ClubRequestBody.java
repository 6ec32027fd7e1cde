/*
 * Builds the request for one club's details from its id; validateParams rejects a null id.
 */
package app.club.api.request;

import app.network.request.ApiDomainRequest;

import android.net.Uri;


/** GET /api/v1/club/{clubId}/info: the club's details, answered {"result": [club]} (see ClubV0JsonModel). */
public final class ClubRequestBody extends ApiDomainRequest {
    public final Long clubId;

    public ClubRequestBody(Long clubId) {
        this.clubId = clubId;
    }

    @Override
    public String getPath() {
        // The id is put into the path as it is: 42 gives /api/v1/club/42/info.
        return new Uri.Builder().path("/api/v1/club/" + clubId + "/info").build().toString();
    }

    @Override
    public void prepareParams() {
        get();
        authorize();
    }

    @Override
    public void validateParams() {
        if (clubId == null) {
            throw new IllegalArgumentException("A club request names the club");
        }
    }
}
