// Ends the coaching of a club member by the logged-in coach: PUT /api/v0/club/{clubId}/member/{memberId} with {"coach_member_id": null}.
package app.data.clubmember.request;

import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ClubMemberRequestPut extends ApiRequest {
    public final long clubId;
    public final long memberId;

    public ClubMemberRequestPut(long clubId, long memberId) {
        this.clubId = clubId;
        this.memberId = memberId;
    }

    @Override
    public String getBaseUrl() {
        ApiEndpoints endpoints = new ApiEndpoints();
        endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
        return endpoints.getApiDomain();
    }

    @Override
    public String getPath() {
        return "/api/v0/club/" + clubId + "/member/" + memberId;
    }

    @Override
    public void prepareParams() {
        put(RequestBody.create("{\"coach_member_id\":null}", MediaType.get("application/json; charset=utf-8")));
        header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
    }

    @Override
    public void validateParams() {
        if (clubId <= 0L || memberId <= 0L) {
            throw new IllegalStateException("Ending a coaching needs the club id and the member id");
        }
    }
}
