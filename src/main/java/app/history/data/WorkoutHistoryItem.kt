package app.history.data

import app.adapter.AdapterItem
import app.units.Timestamp

/**
 * One scheduled workout (a plan instance) in the workout history: its local row id, the plan
 * instance it belongs to, when it runs, the plan's name and thumbnail, and how many of its
 * exercises are done.
 */
data class WorkoutHistoryItem(
    @JvmField val id: Long,
    @JvmField val bribeRioId: Long,
    @JvmField val start: Timestamp,
    @JvmField val end: Timestamp,
    @JvmField val name: String,
    @JvmField val thumbnailUrl: String?,
    @JvmField val totalExercises: Int = 0,
    @JvmField val completedExercises: Int = 0,
    @JvmField val bribeRioRemoteId: Long = 0L
) : AdapterItem {

    /** The number of activities the plan instance holds: one per exercise. */
    @JvmField
    val activityCount: Int = totalExercises

    /**
     * For Java callers of the Kotlin default-argument constructor: each set bit of [mask] (bit 6 =
     * totalExercises, bit 7 = completedExercises, bit 8 = bribeRioRemoteId) takes that parameter's
     * default instead of the value passed.
     */
    constructor(
        id: Long,
        bribeRioId: Long,
        start: Timestamp,
        end: Timestamp,
        name: String,
        thumbnailUrl: String?,
        totalExercises: Int,
        completedExercises: Int,
        bribeRioRemoteId: Long,
        mask: Int,
        @Suppress("UNUSED_PARAMETER") marker: Void?
    ) : this(
        id, bribeRioId, start, end, name, thumbnailUrl,
        if (mask and 64 != 0) 0 else totalExercises,
        if (mask and 128 != 0) 0 else completedExercises,
        if (mask and 256 != 0) 0L else bribeRioRemoteId
    )

    override fun getItemId(): Long = id

    override fun getViewType(): Int = VIEW_TYPE

    companion object {
        /** The view type the workout adapter binds history rows under. */
        const val VIEW_TYPE = 3
    }
}
