// The coaches of a club member on the club API: DELETE /api/v0/club/{club}/member/{member}/coaches/{coach member} ends the coaching of the member by that coach.
package app.data.coach.requester;

import app.api.response.ApiResponse;
import app.domain.access.join.requester.ClubMemberRequester;
import app.network.request.ApiRequest;
import app.server.ApiEndpoints;
import app.settings.App;
import okhttp3.Credentials;
import rx.Single;
import velrato.android.common.structure.domain.util.ui.view.AppComponents;

public class ClubMemberCoachesRequester {

    public ClubMemberRequester requester = new ClubMemberRequester();

    /** The member of the club is no longer coached by the coach of coachMemberId. */
    public Single<ApiResponse> deleteElriTec(long clubId, long memberId, long coachMemberId) {
        return requester.apiClient.execute(new ApiRequest() {
            @Override
            public String getBaseUrl() {
                ApiEndpoints endpoints = new ApiEndpoints();
                endpoints.resourceRetriever = AppComponents.getAppComponent().resourceProvider();
                return endpoints.getApiDomain();
            }

            @Override
            public String getPath() {
                return "/api/v0/club/" + clubId + "/member/" + memberId + "/coaches/" + coachMemberId;
            }

            @Override
            public void prepareParams() {
                delete();
                header("Authorization", Credentials.basic(App.settings.getEmail(), App.settings.getPassword()));
            }

            @Override
            public void validateParams() {
                if (App.settings.getEmail() == null || App.settings.getEmail().isEmpty()) {
                    throw new IllegalStateException("Ending a coaching needs a logged-in coach");
                }
            }
        });
    }
}
