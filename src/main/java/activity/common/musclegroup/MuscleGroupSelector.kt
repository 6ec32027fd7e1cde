// A body map on which the member picks one muscle group (the activity browser's muscle group filter).
package activity.common.musclegroup

interface MuscleGroupSelector {

    /** Told the chosen muscle group's key and its name; both null when the choice was cleared. */
    interface Listener {
        fun onMuscleGroupSelected(group: String?, possibleOptional: String?)
    }

    var listener: Listener?

    /** Marks this muscle group (its key) as chosen, or none for null. */
    fun selectMuscleGroup(group: String?)
}
