package app.workout.editor

import app.club.info.ClubInfo
import k.a.d.d.b.l.goal.Goal
import java.io.Serializable

/**
 * What the workout editor starts from: the workout's local id, the first day it is planned on as a
 * local date string, and the difficulty and goal a new workout is filed under (either may be null).
 */
data class WorkoutConstructionParams(
    @JvmField val workoutId: Long,
    @JvmField val startDate: String,
    @JvmField val difficulty: ClubInfo?,
    @JvmField val goal: Goal?
) : Serializable
