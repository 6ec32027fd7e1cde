/*
 * Recycler adapter delegate for a profile's activity totals. `createViewHolder` inflates the stats
 * layout, and `bindViewHolder` copies the item's duration, calories, distance and steps into the
 * totals view.
 */
package app.profile.stats;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.profile.stats.item.UserProfileStatsItem;
import app.res.ids.ViewIds;
import app.stats.ActivityStatisticsTotalItem;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.ui.extensions.ViewUtils;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;
import user.profile.stats.UserProfileStats;

public final class UserProfileStatsDelegate implements AdapterDelegate {

    /**
     * Plain holder; the totals view is looked up by id on every bind rather than cached here.
     */
    public static final class StatsViewHolder extends RecyclerView.ViewHolder {
        public StatsViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new StatsViewHolder(ViewUtils.inflate(viewGroup, R.layout.view_holder_user_profile_stats));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, AdapterItem item) {
        // Both casts assume the adapter routes only `UserProfileStatsItem` to this delegate; any
        // other holder or item throws `ClassCastException`.
        StatsViewHolder statsViewHolder = (StatsViewHolder) viewHolder;
        UserProfileStatsItem statsItem = (UserProfileStatsItem) item;
        UserProfileStats stats = statsItem.stats;

        // Null fields become 0, so a profile without steps shows 0 steps instead of failing on
        // unboxing.
        ActivityStatisticsTotalItem statsData = new ActivityStatisticsTotalItem(
          stats.duration != null ? stats.duration : 0,
          stats.calories != null ? stats.calories : 0,
          stats.distance != null ? stats.distance : 0,
          stats.steps != null ? stats.steps : 0);

        // The inflated layout must hold an `ActivityStatisticsTotalView` with this id; otherwise
        // the cast fails or the next call hits null.
        ActivityStatisticsTotalView statsView = (ActivityStatisticsTotalView) statsViewHolder.itemView.findViewById(ViewIds.activity_statistics_total);
        statsView.setData(statsData);
    }
}
