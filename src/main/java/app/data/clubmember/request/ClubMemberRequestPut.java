// Ends the coaching of a club member by the logged-in coach: PUT /api/v0/club/{clubId}/member/{memberId} with {"coach_member_id": null}.
package app.data.clubmember.request;

import app.network.request.ApiDomainRequest;


/**
 * Both ids form the request path. A zero or negative id makes validateParams throw.
 */
public final class ClubMemberRequestPut extends ApiDomainRequest {
    public final long clubId;
    public final long memberId;

    public ClubMemberRequestPut(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public String getPath() {
        // Example: club 12 and member 34 give /api/v0/club/12/member/34.
        return "/api/v0/club/" + clubId + "/member/" + memberId;
    }

    @Override
    public void prepareParams() {
        // The explicit JSON null in the PUT body clears the member's coach.
        put(json("{\"coach_member_id\":null}"));
        authorize();
    }

    @Override
    public void validateParams() {
        if (clubId <= 0L || memberId <= 0L) {
            throw new IllegalStateException("Ending a coaching needs the club id and the member id");
        }
    }
}
