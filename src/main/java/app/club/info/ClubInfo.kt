package app.club.info

import velrato.android.virtuagym.pro.vondelgym.R

/**
 * The difficulty level of a plan, an activity definition or the intake. The id is the value stored
 * in the database and sent by the server, and also the level's position in [values], so the intake
 * slider can step through the levels by id.
 */
enum class ClubInfo(
    val id: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val alternativeIconResId: Int
) {
    NOVICE(0, R.string.difficulty_novice, R.string.difficulty_novice_description, R.drawable.ic_level_1),
    BEGINNER(1, R.string.difficulty_beginner, R.string.difficulty_beginner_description, R.drawable.ic_level_1),
    INTERMEDIATE(2, R.string.difficulty_intermediate, R.string.difficulty_intermediate_description, R.drawable.ic_level_2),
    ADVANCED(3, R.string.difficulty_advanced, R.string.difficulty_advanced_description, R.drawable.ic_level_3),
    EXPERT(4, R.string.difficulty_expert, R.string.difficulty_expert_description, R.drawable.ic_level_3);

    /** The level's name as the analytics and the server spell it, such as "beginner". */
    val technicalName: String
        get() = name.lowercase(java.util.Locale.ROOT)

    companion object {
        /** The level with the given stored id; an id no level has gives the lowest level. */
        fun fromValue(value: Int): ClubInfo = values().firstOrNull { it.id == value } ?: NOVICE
    }
}
