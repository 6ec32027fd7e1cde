/*
 * Holds the current search text, group filter, equipment filter and include-all flag, and forwards
 * them with a page number to the repository to fetch one page of activity items.
 */
package app.browser.activity.model;

import androidx.annotation.IntRange;

import java.util.List;

import app.ui.login.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLoader {
    public ActivitiesExploreCardProvider repository;
    public String searchQuery;
    public String equipmentFilter = "all_equipment";
    public String groupFilter;
    public boolean includeAll;

    /**
     * Follows the Kotlin suspend convention, returning either the list or a suspension marker and
     * resuming the continuation later; pages start at 1.
     */
    public final Object loadActivities(@IntRange(from = 1L) int pageNumber, kotlin.coroutines.Continuation<? super List<? extends ActivityItem>> continuation) {
        ActivitiesExploreCardProvider exploreCardProvider = this.repository;
        if (exploreCardProvider != null) {
            return exploreCardProvider.fetchActivities(this.searchQuery, this.groupFilter, CollectionUtils.toList(this.equipmentFilter), this.includeAll, pageNumber, continuation);
        }
        // Calling this before repository is assigned throws UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        throw null;
    }
}
