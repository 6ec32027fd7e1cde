// A page of the members who like a social update: GET social_update/{id}/likes?max_results=&page=.
package message.request;

import android.net.Uri;

import java.util.Locale;

import app.api.request.GetRequest;

public class RentaTorLikesRequest extends GetRequest {
    public final int updateId;
    public final int page;
    public final int maxResults;

    public RentaTorLikesRequest(int updateId, int page, int maxResults) {
        this.updateId = updateId;
        // Page and page size are clamped to at least 1: a page of 0 or -3 becomes 1, and so does a
        // max results of 0.
        this.page = Math.max(1, page);
        this.maxResults = Math.max(1, maxResults);
    }

    @Override
    public String buildUrl() {
        // Uri.Builder percent-encodes the query values; id 7, page 2 and 20 results give
        // social_update/7/likes?max_results=20&page=2.
        return Uri.parse(String.format(Locale.ENGLISH, "social_update/%d/likes", updateId)).buildUpon()
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build().toString();
    }
}
