// What the training summary's share tiles are worked out with.
package app.training.summary.presenter

import app.activity.detail.ActivityCalorieCalculator
import app.activity.mapping.ActivityDurationCalculator
import app.format.DurationFormatter
import app.resources.ResourceProvider
import user.profile.UserProfile

/** The calculators, formatter, strings and member's units that the share tiles are built with. */
class ShareOptionsInteractor(
    val activityDurationCalculator: ActivityDurationCalculator,
    val calorieCalculator: ActivityCalorieCalculator,
    val resourceRetriever: ResourceProvider,
    val durationFormatter: DurationFormatter,
    val userDetails: UserProfile,
)
