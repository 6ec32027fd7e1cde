package k.a.d.d.b.l.goal

import java.io.Serializable

/**
 * A training goal that workouts and plans are filed under: a default goal or one of the club's own.
 * [key] is the goal's technical value (the analytics property and the club goal's key), [name] its
 * shown label, and [isPro] marks goals that get a collection of their own in the workout overview.
 */
data class Goal(
    @JvmField val id: Long,
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val isPro: Boolean?
) : Serializable {

    /** The label shown for the goal. */
    val label: String
        get() = name

    /** The goal's name as a title, e.g. of the workout collection filed under it. */
    val title: String
        get() = name

    /** The goal's id as the plan table stores it in its goal column. */
    val goal: Long
        get() = id
}
