package app.data.coachprofile

/**
 * A skill a coach lists on their profile. The server sends and receives the technical value; the
 * constant's name is that value in upper case, which is how CoachProfileMapper looks it up.
 */
enum class CoachSkill(val technicalValue: String) {
    WEIGHT_LOSS("weight_loss"),
    MUSCLE_GAIN("muscle_gain"),
    FITNESS("fitness");

    companion object
}
