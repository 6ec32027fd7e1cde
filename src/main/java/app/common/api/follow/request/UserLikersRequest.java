// The members who like the member's profile: GET user/{id}/likers?max_results=&page=.
package app.common.api.follow.request;

public class UserLikersRequest extends UserListRequest {
    public UserLikersRequest(int userId, int page, int maxResults) {
        super(userId, page, maxResults);
    }

    @Override
    protected String listName() {
        return "likers";
    }
}
