package app.activity.detail;

import app.actinst.schema.ActivityDataMapper;
import app.activity.mapping.Activity2;
import app.ui.extensions.ViewUtils;

import rx.Single;

public final class ActivityCaloriesCalculator {
    public ActivityDataMapper activityDataMapper;
    public ActivityCalorieCalculator activityCalorieCalculator;

    /**
     * Sets the calories on the activity and saves it to the database
     */
    public final Single<Integer> calculateCalories(ActivityInfo activityInfo) {
        // The mask 2 leaves the second argument at its default value.
        int calories = ActivityCalorieCalculator.calculateCalories(activityCalorieCalculator, activityInfo, null, 2);
        // The activity is changed in memory first and marked modified and dirty before the update
        // is issued.
        Activity2 activity = activityInfo.getActivity();
        activity.calories = calories;
        activity.markModified();
        activity.markDirty();

        return mapCalories(activityInfo);
    }

    public final Single<Integer> mapCalories(ActivityInfo activityInfo) {
        // The returned Single emits the update's result from the mapper, not the calorie count.
        return activityDataMapper.update(activityInfo.getActivity());
    }
}
