/*
 * Builds the training summary's share options from the presenter's loaded activities and stores
 * them on the presenter. It first maps each activity to a muscle-group item with its duration. It
 * then makes one pass that totals duration, calories, lifted weight, distance and sets. Finally it
 * turns those totals into ShareOption entries in a fixed order and, if asked, hides the loading
 * indicator.
 */
package app.training.summary.presenter.coroutines

import app.format.Duration
import app.format.DurationFormatter
import app.training.summary.presenter.ShareOption
import app.training.summary.presenter.ShareOptionType
import app.util.number.formatted
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import java.util.concurrent.TimeUnit

class LoadShareOptionsCoroutine(
    private val presenter: TrainingSummaryPresenter,
    private val hideLoadingAfterFinish: Boolean,
) {
    suspend fun run() {
        val activityInfos = presenter.loadActivityInfos()

        // Muscle groups
        presenter.muscleGroups = activityInfos.map { activityInfo ->
            val activityDurationCalculator = presenter.activityDurationCalculator
            // Duration here comes from the presenter's calculator with the flag false, while the
            // totals below use the interactor's calculator with true, so the two are computed
            // separately.
            val duration = activityDurationCalculator.calculateDuration(
                activityInfo.activity!!,
                activityInfo.activityDefinition.duration,
                false
            ).inSeconds
            // Missing primary or secondary keys become empty lists, so every activity still yields
            // an item.
            MuscleGroupsView.MuscleGroupItem(
                activityInfo.activityDefinition.primaryKeys ?: listOf(),
                activityInfo.activityDefinition.secondaryKeys ?: listOf(),
                duration
            )
        }


        // Others
        var durationInSeconds = 0L
        var caloriesBurned = 0L
        var weightLifted = 0.0F
        var distanceDone = 0.0F
        var setsDone = 0

        // Inside this block, this refers to optionsInteractor, so its calculators are the ones
        // used for the totals.
        with(presenter.optionsInteractor) {
            activityInfos.forEach { activityInfo ->
                durationInSeconds += this.activityDurationCalculator.calculateDuration(
                    activityInfo.activity,
                    activityInfo.activityDefinition.duration,
                    true
                ).inSeconds
                // Each activity's calorie result is converted with toLong before adding, so any
                // fraction is dropped per activity, e.g. 2.6 and 2.6 add up to 4, not 5.
                caloriesBurned += this.calorieCalculator.calculateCalories(activityInfo).toLong()

                if (activityInfo.activityDefinition.isStrength()) {
                    // Set weights are summed as they are, without reps, e.g. sets of 20 and 25 add
                    // 45.
                    weightLifted += activityInfo.activity.sets.map { exerciseSet -> exerciseSet.weight.value }.sum()
                    setsDone += activityInfo.activity.sets.count()
                }
                // An activity can add to both weight and distance if it is both strength and
                // distance.
                if (activityInfo.activityDefinition.isDistance()) {
                    distanceDone += activityInfo.activity.distance.value
                }
            }
        }

        // The first four options are always present and come first; weight, distance and sets
        // follow only when their totals are above zero.
        val shareOptions = mutableListOf<ShareOption>()
        // The value text is empty here because the muscle data is held separately in
        // presenter.muscleGroups.
        shareOptions.add(
            ShareOption(
                ShareOptionType.MUSCLE_OVERVIEW,
                "",
                presenter.optionsInteractor.resourceRetriever.getString(ShareOptionType.MUSCLE_OVERVIEW.nameResId),
                isViewType = true
            )
        )
        // The summed seconds are formatted in technical minutes-seconds style.
        shareOptions.add(
            ShareOption(
                ShareOptionType.DURATION,
                presenter.optionsInteractor.durationFormatter.formatWithDefaultUnit(
                    Duration(
                        durationInSeconds,
                        TimeUnit.SECONDS
                    ), DurationFormatter.DurationStyle.TECHNICAL_MINUTES_SECONDS
                ),
                presenter.optionsInteractor.resourceRetriever.getString(ShareOptionType.DURATION.nameResId),
                isViewType = true
            )
        )
        shareOptions.add(
            ShareOption(
                ShareOptionType.CALORIES_BURNED,
                caloriesBurned.toString(),
                presenter.optionsInteractor.resourceRetriever.getString(ShareOptionType.CALORIES_BURNED.nameResId),
                isViewType = true
            )
        )
        // The label comes from a quantity string keyed by the activity count, so it can differ
        // between, say, 1 and 3 activities.
        shareOptions.add(
            ShareOption(
                ShareOptionType.ACTIVITIES,
                activityInfos.size.toString(),
                presenter.optionsInteractor.resourceRetriever.getQuantityStringByAmount(
                    ShareOptionType.ACTIVITIES.nameResId,
                    activityInfos.size
                ),
                isViewType = true
            )
        )
        // The weight and distance options take a fourth argument: the unit name from the user's
        // details.
        if (weightLifted > 0F) {
            shareOptions.add(
                ShareOption(
                    ShareOptionType.WEIGHT_LIFTED,
                    weightLifted.formatted(),
                    presenter.optionsInteractor.resourceRetriever.getString(
                        ShareOptionType.WEIGHT_LIFTED.nameResId
                    ),
                    presenter.optionsInteractor.resourceRetriever.getString(presenter.optionsInteractor.userDetails.weightUnit.nameResId),
                )
            )
        }
        if (distanceDone > 0F) {
            shareOptions.add(
                ShareOption(
                    ShareOptionType.DISTANCE,
                    distanceDone.formatted(),
                    presenter.optionsInteractor.resourceRetriever.getString(ShareOptionType.DISTANCE.nameResId),
                    presenter.optionsInteractor.resourceRetriever.getString(presenter.optionsInteractor.userDetails.distanceUnit.nameResId),
                )
            )
        }
        // The quantity label for sets is trimmed before use.
        if (setsDone > 0) {
            shareOptions.add(
                ShareOption(
                    ShareOptionType.SETS_DONE,
                    setsDone.toString(),
                    presenter.optionsInteractor.resourceRetriever.getQuantityStringByAmount(
                        ShareOptionType.SETS_DONE.nameResId,
                        setsDone
                    ).trim()
                )
            )
        }
        // The list is handed to the presenter only once it is complete.
        presenter.shareOptions = shareOptions
        if (hideLoadingAfterFinish) {
            presenter.setLoadingVisible(false)
        }
    }
}
