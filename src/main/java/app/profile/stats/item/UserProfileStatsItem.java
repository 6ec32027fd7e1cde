// The row of a member's profile list that shows their activity totals.
package app.profile.stats.item;

import app.adapter.AdapterItem;
import user.profile.stats.UserProfileStats;

public final class UserProfileStatsItem implements AdapterItem {
    public static final int VIEW_TYPE = 2;

    public final UserProfileStats stats;

    public UserProfileStatsItem(UserProfileStats stats) {
        this.stats = stats;
    }

    @Override
    public long getItemId() {
        return -2L;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
