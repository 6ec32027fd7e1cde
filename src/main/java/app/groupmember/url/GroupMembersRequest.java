/*
 * Builds the relative URL for one page of a group's members: "group/<id>/members", with the club,
 * page size and page as query parameters.
 */
package app.groupmember.url;

import android.net.Uri;

import androidx.annotation.IntRange;

import java.util.Locale;

import app.api.request.GetRequest;

public final class GroupMembersRequest extends GetRequest {

    public final long actAsClubId;
    public final int groupId;
    public int page;
    public int maxResults;

    public GroupMembersRequest(int groupId, long actAsClubId, @IntRange(from = 1) int page, @IntRange(from = 1) int maxResults) {
        this.groupId = groupId;
        this.actAsClubId = actAsClubId;
        // A page or page size below 1 is raised to 1, so a page of 0 requests page 1.
        this.page = Math.max(1, page);
        this.maxResults = Math.max(1, maxResults);
    }

    @Override
    public String buildUrl() {
        // Locale.ENGLISH keeps the id in ASCII digits. groupId 9, club 3, page 2 and size 50 give
        // "group/9/members?act_as_club=3&max_results=50&page=2".
        String path = String.format(Locale.ENGLISH, "group/%s/members", groupId);
        Uri uri = Uri.parse(path)
                .buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(actAsClubId))
                .appendQueryParameter("max_results", String.valueOf(maxResults))
                .appendQueryParameter("page", String.valueOf(page))
                .build();
        return uri.toString();
    }
}
