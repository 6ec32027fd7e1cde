// Stores a played activity's done state: a finished activity is marked done and its calories are counted
// and stored; an unfinished one is stored as it is (the controls presenter reset its done flag).
package app.activity.detail

import rx.Single

class ActivityInfoInteractor(private val calculator: ActivityCaloriesCalculator) {

    /** Marks the activity done, then sets its calories and stores it. */
    fun calculateCalories(activityInfo: ActivityInfo): Single<Int> {
        activityInfo.getActivity().done = true
        return calculator.calculateCalories(activityInfo)
    }

    /** Stores the activity as it is. */
    fun mapCalories(activityInfo: ActivityInfo): Single<Int> = calculator.mapCalories(activityInfo)
}
