/*
 * Builds the relative group search URL, with the query, page size, page and club id as query
 * parameters.
 */
package app.group.url;

import android.net.Uri;

import androidx.annotation.IntRange;

import app.api.request.GetRequest;

public final class GroupSearchUrl extends GetRequest {

    public final long actAsClubId;
    public final String query;
    public int maxResults;
    public int page;

    public GroupSearchUrl(
            String query,
            long actAsClubId,
            @IntRange(from = 1) int page,
            @IntRange(from = 1) int pageSize) {
        this.query = query;
        this.actAsClubId = actAsClubId;
        // Values below 1 are raised to 1, so a page of 0 becomes page 1; the @IntRange annotations
        // do not enforce this at runtime.
        this.page = Math.max(1, page);
        this.maxResults = Math.max(1, pageSize);
    }

    @Override
    public String buildUrl() {
        // appendQueryParameter encodes each value. Query "run", page 2, size 20 and club 5 yield
        // "group/search?query=run&max_results=20&page=2&club_id=5&act_as_club=5".
        Uri uri = Uri.parse("group/search")
                .buildUpon()
                .appendQueryParameter("query", query)
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("club_id", String.valueOf(actAsClubId))
                .appendQueryParameter("act_as_club", String.valueOf(actAsClubId))
                .build();
        return uri.toString();
    }
}
