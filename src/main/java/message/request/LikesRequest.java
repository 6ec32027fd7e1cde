/*
 * Builds a paged GET for the likes of one message.
 */
package message.request;

import android.net.Uri;

import androidx.annotation.IntRange;

import app.api.request.GetRequest;

import java.util.Locale;

public class LikesRequest extends GetRequest {
    public int messageId;
    public int page;
    public int maxResults;

    public LikesRequest(int messageId, @IntRange(from = 1L) int page, @IntRange(from = 1L) int maxResults) {
        this.messageId = messageId;
        // Both values are clamped to at least 1 whatever the annotation promises, so page 0
        // becomes 1 and a maxResults of -5 becomes 1.
        this.page = Math.max(1, page);
        this.maxResults = Math.max(1, maxResults);
    }

    @Override
    public String buildUrl() {
        Uri uri = Uri.parse(String.format(Locale.ENGLISH, "message/%s/likes", this.messageId));

        // Message 42, page 2 and 20 per page give message/42/likes?max_results=20&page=2.
        return uri.buildUpon()
                .appendQueryParameter("max_results", String.valueOf(this.maxResults))
                .appendQueryParameter("page", String.valueOf(this.page))
                .build().toString();
    }
}
