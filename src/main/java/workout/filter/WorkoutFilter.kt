package workout.filter

import app.club.info.ClubInfo
import k.a.d.d.b.l.goal.Goal
import java.io.Serializable

/**
 * What the workout browser and search show: a search text, only the user's own workouts or all,
 * a difficulty, goals and equipment to leave out. A null or empty option does not filter.
 * Travels between screens as an intent extra ("extra_workout_filter"), so it is Serializable.
 */
data class WorkoutFilter(
    @JvmField var searchQuery: String? = null,
    @JvmField var showOnlyCreatedByMe: Boolean = false,
    @JvmField var difficulty: ClubInfo? = null,
    @JvmField var goals: List<Goal>? = null,
    @JvmField var excludedEquipmentNames: Set<String> = emptySet(),
    @JvmField var workoutCreatedByMeCount: Int = 0
) : Serializable {

    /** Set once the search results screen has shown this filter's first results. */
    @JvmField
    var initialized: Boolean = false

    /**
     * For Java callers of the Kotlin default-argument constructor: each set bit of [mask] (bit 0 =
     * searchQuery ... bit 5 = workoutCreatedByMeCount) takes that parameter's default instead of
     * the value passed.
     */
    constructor(
        searchQuery: String?,
        showOnlyCreatedByMe: Boolean,
        difficulty: ClubInfo?,
        goals: List<Goal>?,
        excludedEquipmentNames: Set<String>?,
        workoutCreatedByMeCount: Int,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Void?
    ) : this(
        if (mask and 1 != 0) null else searchQuery,
        if (mask and 2 != 0) false else showOnlyCreatedByMe,
        if (mask and 4 != 0) null else difficulty,
        if (mask and 8 != 0) null else goals,
        if (mask and 16 != 0 || excludedEquipmentNames == null) emptySet() else excludedEquipmentNames,
        if (mask and 32 != 0) 0 else workoutCreatedByMeCount
    )

    companion object {
        private const val serialVersionUID = 1L
    }
}
