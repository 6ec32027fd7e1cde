// The coaches of a club member on the club API: DELETE /api/v0/club/{club}/member/{member}/coaches/{coach member} ends the coaching of the member by that coach; the logged-in member's coaches in a club (GET /api/v0/club/{club}/coaches/mine), and connecting with a coach or disconnecting (PUT or DELETE /api/v0/club/{club}/coaches/{coach member}/connect).
package app.data.coach.requester;

import app.network.request.ApiDomainRequest;
import app.api.response.ApiResponse;
import app.domain.access.join.requester.ClubMemberRequester;
import app.network.request.ApiRequest;
import app.settings.App;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import rx.Single;

public class ClubMemberCoachesRequester {

    public ClubMemberRequester requester = new ClubMemberRequester();

    /** The member of the club is no longer coached by the coach of coachMemberId. */
    public Single<ApiResponse> deleteElriTec(long clubId, long memberId, long coachMemberId) {
        return requester.apiClient.execute(new ApiDomainRequest() {
            @Override
            public String getPath() {
                return "/api/v0/club/" + clubId + "/member/" + memberId + "/coaches/" + coachMemberId;
            }

            @Override
            public void prepareParams() {
                delete();
                authorize();
            }

            @Override
            public void validateParams() {
                if (App.settings.getEmail() == null || App.settings.getEmail().isEmpty()) {
                    throw new IllegalStateException("Ending a coaching needs a logged-in coach");
                }
            }
        });
    }

    /** The member ids of the coaches the logged-in member is connected with in the club. */
    public Single<List<Long>> getConnectedCoachIds(long clubId) {
        return requester.apiClient.execute(memberRequest("/api/v0/club/" + clubId + "/coaches/mine", "GET")).map(response -> {
            List<Long> ids = new ArrayList<>();
            try {
                JSONArray result = new JSONObject(response.body).optJSONArray("result");
                for (int i = 0; result != null && i < result.length(); i++) {
                    ids.add(result.getLong(i));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Unreadable coaches from " + response.url, e);
            }
            return ids;
        });
    }

    /** The logged-in member connects with the coach of coachMemberId in the club. */
    public Single<ApiResponse> connectCoach(long clubId, long coachMemberId) {
        return requester.apiClient.execute(memberRequest("/api/v0/club/" + clubId + "/coaches/" + coachMemberId + "/connect", "PUT"));
    }

    /** The logged-in member is no longer connected with the coach of coachMemberId in the club. */
    public Single<ApiResponse> disconnectCoach(long clubId, long coachMemberId) {
        return requester.apiClient.execute(memberRequest("/api/v0/club/" + clubId + "/coaches/" + coachMemberId + "/connect", "DELETE"));
    }

    private static ApiRequest memberRequest(String path, String method) {
        return new ApiDomainRequest() {
            @Override
            public String getPath() {
                return path;
            }

            @Override
            public void prepareParams() {
                method(method, method.equals("PUT") ? json("{}") : null);
                authorize();
            }

            @Override
            public void validateParams() {
                if (App.settings.getEmail() == null || App.settings.getEmail().isEmpty()) {
                    throw new IllegalStateException("A member's coaches need a logged-in member");
                }
            }
        };
    }
}
