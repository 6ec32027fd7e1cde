// A page of one of a member's user lists: GET user/{id}/{list}?max_results=&page=.
package app.common.api.follow.request;

import android.net.Uri;

import java.util.Locale;

import app.api.request.GetRequest;

public abstract class UserListRequest extends GetRequest {
    public final int userId;
    public final int page;
    public final int maxResults;

    protected UserListRequest(int userId, int page, int maxResults) {
        this.userId = userId;
        this.page = Math.max(1, page);
        this.maxResults = Math.max(1, maxResults);
    }

    /** The list's path segment after the member's id. */
    protected abstract String listName();

    @Override
    public String buildUrl() {
        return Uri.parse(String.format(Locale.ENGLISH, "user/%d/%s", userId, listName())).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build().toString();
    }
}
