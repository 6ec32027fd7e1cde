/*
 * Supplies the AdapterDelegates base class with a SparseArray mapping five view type ids to
 * delegates for workout preview, history, simple history, create and show-all rows. The optional
 * listener reaches only the preview and show-all delegates. The other three delegates are built
 * without it.
 */
package app.workout.adapter

import android.util.SparseArray
import app.adapter.AdapterDelegate
import app.ui.adapter.AdapterDelegates
import workout.filter.WorkoutFilter
import app.workout.adapter.item.WorkoutItem

class WorkoutAdapter(
    listener: WorkoutListener? = null
) : AdapterDelegates() {

    /** For Java callers of the default-argument constructor: bit 0 of [mask] leaves the listener out. */
    constructor(listener: WorkoutListener?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(if (mask and 1 != 0) null else listener)

    interface WorkoutListener {
        fun onWorkoutClicked(item: WorkoutItem)
        fun onEvent(filter: WorkoutFilter)
    }

    /**
     * Keyed by the VIEW_WORKOUT_* constants. getDelegates returns this same instance, so the base
     * class sees any later change to it.
     */
    private val workoutsById = SparseArray<AdapterDelegate>()

    companion object {
        private const val VIEW_WORKOUT_PREVIEW = 0
        private const val VIEW_WORKOUT_CREATE = 1
        private const val VIEW_WORKOUT_SHOW_ALL = 2
        private const val VIEW_WORKOUT_HISTORY = 3
        private const val VIEW_WORKOUT_HISTORY_SIMPLE = 4
    }

    init {
        workoutsById.put(VIEW_WORKOUT_PREVIEW, WorkoutPreviewDelegate(listener))
        workoutsById.put(VIEW_WORKOUT_HISTORY, WorkoutHistoryDelegate())
        workoutsById.put(VIEW_WORKOUT_HISTORY_SIMPLE, WorkoutHistorySimpleDelegate())
        workoutsById.put(VIEW_WORKOUT_CREATE, CreateWorkoutDelegate())
        workoutsById.put(VIEW_WORKOUT_SHOW_ALL, ShowAllDelegate(listener))
        // This declares stable ids, which RecyclerView uses to match items across data updates.
        setHasStableIds(true)
    }

    override fun getDelegates(): SparseArray<AdapterDelegate> {
        return workoutsById
    }
}
