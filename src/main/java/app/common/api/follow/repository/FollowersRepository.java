// Fetches one page of a members list (followers, followings, likers) from the club API.
package app.common.api.follow.repository;

import java.util.List;

import app.api.mapping.ModelListMapper;
import app.api.request.GetRequest;
import app.api.requester.ActivityMultiRequester;
import app.network.parsing.ParseFunc;
import app.user.UserCompact;
import app.user.UserMapper;
import rx.Single;
import user.parser.ApiResponseParser;

public class FollowersRepository extends ActivityMultiRequester {

    public ApiResponseParser apiResponseParser = new ApiResponseParser();
    public UserMapper userMapper = new UserMapper();

    /** Runs the page request; the answer's members in the order the server sent them. */
    @SuppressWarnings("unchecked")
    public Single<List<UserCompact>> fetch(GetRequest request) {
        return apiExecutor.execute(request)
                .map(new ParseFunc<>(apiResponseParser))
                .map(new ModelListMapper<>(userMapper));
    }
}
