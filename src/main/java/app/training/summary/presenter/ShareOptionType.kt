// The kinds of share tiles of the training summary, each with its name.
package app.training.summary.presenter

import velrato.android.virtuagym.pro.vondelgym.R

/** The kinds of share tiles; the activities and sets names are plurals. */
enum class ShareOptionType(val nameResId: Int) {
    MUSCLE_OVERVIEW(R.string.share_option_muscle_overview),
    DURATION(R.string.duration),
    CALORIES_BURNED(R.string.share_option_calories_burned),
    ACTIVITIES(R.plurals.share_option_activities),
    WEIGHT_LIFTED(R.string.share_option_weight_lifted),
    DISTANCE(R.string.distance),
    SETS_DONE(R.plurals.share_option_sets_done),
}
