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

    /** The activity detail's options for this flow: a read-only flow shows no history and can't save. */
    @JvmField
    var readOnly: Boolean = false

    /** Whether the activity detail asks for a name, and for notes, before it saves. */
    @JvmField
    var nameRequired: Boolean = false

    @JvmField
    var notesRequired: Boolean = false

    /** An error (a string resource) the activity detail shows instead of opening the editor; 0 for none. */
    @JvmField
    var errorResId: Int = 0

    /** Set once the activity was edited on the detail screen. */
    @JvmField
    var isModified: Boolean = false

    /** Whether the activity detail asks to save before it is left. */
    @JvmField
    var promptSave: Boolean = false

    /** The day the activities of this flow are logged on. */
    val date: Timestamp?
        get() = currentTimestamp

    /** Whether the activity's values are locked (a read-only flow): its set rows can't be tapped. */
    val isLocked: Boolean
        get() = readOnly
}
