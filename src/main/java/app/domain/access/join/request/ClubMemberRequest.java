/*
 * Wraps an already built join body into a request: the club id fills the path, the body's JSON
 * text becomes the posted payload, and validation checks the id and the body's e-mail and password
 * fields.
 */
package app.domain.access.join.request;

import app.network.request.ApiDomainRequest;

import app.domain.access.join.body.ClubMemberRequestBody;


/**
 * Joins a club: POST /api/v0/club/{clubId}/member with the join body, sent to the API domain of
 * the current server mode.
 */
public final class ClubMemberRequest extends ApiDomainRequest {
    public final long clubId;
    public final ClubMemberRequestBody requestBody;

    public ClubMemberRequest(long clubId, ClubMemberRequestBody requestBody) {
        this.clubId = clubId;
        this.requestBody = requestBody;
    }

    @Override
    public String getPath() {
        return "/api/v0/club/" + clubId + "/member";
    }

    @Override
    public void prepareParams() {
        // toString gives the JSON the body filled in its constructor, so the timestamp and token
        // fixed then are sent unchanged.
        post(json(requestBody.toString()));
    }

    @Override
    public void validateParams() {
        if (clubId <= 0L) {
            throw new IllegalStateException("Joining needs a club id");
        }
        if (requestBody.email == null || requestBody.email.isEmpty()
                || requestBody.password == null || requestBody.password.isEmpty()) {
            throw new IllegalStateException("Joining a club needs an e-mail address and a password");
        }
    }
}
