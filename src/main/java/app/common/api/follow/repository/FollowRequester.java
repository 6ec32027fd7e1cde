// Follows or unfollows a member through the club API.
package app.common.api.follow.repository;

import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.common.api.follow.request.FollowRequest;
import rx.Single;

public class FollowRequester extends ActivityMultiRequester {

    /** PUT user/{id}/follow; the answer holds the member's profile as it is now. */
    public Single<ApiResponse> setFollowing(int userId, boolean follow) {
        return apiExecutor.execute(new FollowRequest(userId, follow));
    }
}
