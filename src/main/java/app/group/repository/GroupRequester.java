/*
 * Fetches lists of groups. searchGroups builds a GroupSearchUrl from the profile's club id and the
 * paging values. executeRequest runs any GetRequest through apiExecutor, parses the reply with
 * groupListApiRequest, then maps the parsed models to Group objects with groupMapper. The public
 * fields must be set before either method is called.
 */
package app.group.repository;

import androidx.annotation.IntRange;

import java.util.List;

import app.api.mapping.ModelListMapper;
import app.api.request.GetRequest;
import app.api.requester.ActivityMultiRequester;
import app.network.parsing.ParseFunc;
import user.profile.UserProfile;
import app.group.api.GroupDetailApiRequest;
import app.group.api.GroupListApiRequest;
import app.group.url.GroupSearchUrl;
import app.group.Group;
import app.group.GroupMapper;

import rx.Single;

public final class GroupRequester extends ActivityMultiRequester {

    public GroupListApiRequest groupListApiRequest;
    public GroupDetailApiRequest groupDetailApiRequest;
    public GroupMapper groupMapper;
    public UserProfile userDetails;

    public final Single<List<Group>> executeRequest(GetRequest request) {
        // Declared as a raw Single, so the compiler does not check the element type between the
        // parse step and the mapping step; parsing always runs before mapping.
        Single apiResponse = apiExecutor
                .execute(request)
                .map(new ParseFunc<>(groupListApiRequest));

        return apiResponse.map(new ModelListMapper<>(groupMapper));
    }

    public final Single<List<Group>> searchGroups(
            String query,
            @IntRange(from = 1) int page,
            @IntRange(from = 1) int pageSize
    ) {
        // A null query becomes an empty string, so the URL builder always gets a string for the
        // query parameter.
        String sanitizedQuery = query == null ? "" : query;
        // This one club id is sent as both club_id and act_as_club in the search URL.
        long actAsClubId = userDetails.getClubId();
        GetRequest request = new GroupSearchUrl(sanitizedQuery, actAsClubId, page, pageSize);
        return executeRequest(request);
    }
}
