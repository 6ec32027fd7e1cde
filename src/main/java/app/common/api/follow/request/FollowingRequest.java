// The members the member follows: GET user/{id}/following?max_results=&page=.
package app.common.api.follow.request;

public class FollowingRequest extends UserListRequest {
    public FollowingRequest(int userId, int page, int maxResults) {
        super(userId, page, maxResults);
    }

    @Override
    protected String listName() {
        return "following";
    }
}
