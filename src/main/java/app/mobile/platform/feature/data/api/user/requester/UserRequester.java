/*
 * Wraps GET and PUT of user/current as RxJava Singles built on ActivityMultiRequester's
 * executeApiRequest. UserDataMapper translates in both directions: the response's "result" object
 * becomes a UserModel, and a UserModel becomes the PUT body through toJson, which carries only the
 * member-editable fields. The two nested request types share the path and differ only in method
 * and body.
 */
package app.mobile.platform.feature.data.api.user.requester;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.request.GetRequest;
import app.api.request.JsonPutRequest;
import app.api.requester.ActivityMultiRequester;
import app.api.response.ApiResponse;
import app.mobile.platform.feature.data.db.user.UserDataMapper;
import app.mobile.platform.feature.data.model.user.UserModel;
import rx.Single;

/**
 * Reads and updates the member's account on the server (user/current).
 */
public class UserRequester extends ActivityMultiRequester {
    /**
     * Public and assignable; both the read and the update go through whichever mapper it holds at
     * call time.
     */
    public UserDataMapper userDataMapper = new UserDataMapper();

    /** GET user/current: the account as the server keeps it. */
    public Single<UserModel> requestUser() {
        return executeApiRequest(new CurrentUserGetRequest()).map(response -> {
            try {
                return userDataMapper.fromJson(new JSONObject(response.body).getJSONObject("result"));
            } catch (JSONException e) {
                // The lambda cannot throw JSONException, so a body without a readable "result"
                // object fails the Single with this unchecked error instead.
                throw new IllegalStateException("Unreadable user from " + response.url, e);
            }
        });
    }

    /** PUT user/current: sends the member's changes. */
    public Single<ApiResponse> updateUser(UserModel user) {
        return executeApiRequest(new CurrentUserPutRequest(userDataMapper.toJson(user)));
    }

    /** GET user/current. */
    public static final class CurrentUserGetRequest extends GetRequest {
        @Override
        public String getUrl() {
            return "user/current";
        }
    }

    /** PUT user/current with the changed fields. */
    public static final class CurrentUserPutRequest extends JsonPutRequest {
        public final JSONObject body;

        public CurrentUserPutRequest(JSONObject body) {
            this.body = body;
        }

        @Override
        public String getUrl() {
            return "user/current";
        }

        @Override
        public JSONObject getRequestBody() {
            // Returned as stored, the same object toJson built.
            return body;
        }
    }
}
