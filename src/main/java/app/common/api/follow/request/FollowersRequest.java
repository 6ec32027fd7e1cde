// The members who follow the member: GET user/{id}/followers?max_results=&page=.
package app.common.api.follow.request;

public class FollowersRequest extends UserListRequest {
    public FollowersRequest(int userId, int page, int maxResults) {
        super(userId, page, maxResults);
    }

    @Override
    protected String listName() {
        return "followers";
    }
}
