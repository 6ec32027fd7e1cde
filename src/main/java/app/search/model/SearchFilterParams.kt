package app.search.model

import app.units.Timestamp
import java.io.Serializable

/**
 * How the activity browser and the activity detail screen are set up when they are opened: which
 * selection modes and filters they offer, which workouts they include, and the day that chosen
 * activities are added to. With [planDefinitionLocalId] set, the activities go to that workout
 * instead of the diary day.
 */
data class SearchFilterParams(
    @JvmField val isMultiSelect: Boolean,
    @JvmField val baseWorkoutTypeId: Int,
    @JvmField val isClubWorkoutsIncluded: Boolean,
    @JvmField val isUserWorkoutsIncluded: Boolean,
    @JvmField val isMultiSelectEnabled: Boolean,
    @JvmField val isWorkoutTypesFilterEnabled: Boolean,
    @JvmField val isDurationFilterEnabled: Boolean,
    @JvmField val currentTimestamp: Timestamp,
    @JvmField val planDefinitionLocalId: Long? = null
) : Serializable {

    /** Set while the activity browser's filters changed and its list was not loaded again yet. */
    @JvmField
    var needsRefresh: Boolean = false

    /** Set when the activity browser's list loaded no activity for its search and filters. */
    @JvmField
    var isEmpty: Boolean = false
}
