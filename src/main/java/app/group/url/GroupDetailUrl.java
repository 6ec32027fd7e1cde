/*
 * Builds the relative URL for one group's details, "group/<id>?act_as_club=<club>", from the two
 * ids given to the constructor.
 */
package app.group.url;

import android.net.Uri;

import java.util.Locale;

import app.api.request.GetRequest;

public final class GroupDetailUrl extends GetRequest {

    public final long actAsClubId;
    public final long groupId;

    /**
     * The group id comes first and the club id second.
     */
    public GroupDetailUrl(long groupId, long actAsClubId) {
        this.groupId = groupId;
        this.actAsClubId = actAsClubId;
    }

    @Override
    public String buildUrl() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; groupId 42 and club 7
        // give "group/42?act_as_club=7".
        String path = String.format(Locale.ENGLISH, "group/%s", groupId);
        Uri uri = Uri.parse(path)
                .buildUpon()
                .appendQueryParameter("act_as_club", String.valueOf(actAsClubId))
                .build();
        return uri.toString();
    }
}
